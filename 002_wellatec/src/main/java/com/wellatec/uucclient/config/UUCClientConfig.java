/*
 * Builds the two classpath property sets and the logger that the UUC client service receives, and
 * scans the service package so that service is created. The main file's name depends on the
 * IafConfigSuffix environment property, while the license file's name is fixed. If a file is
 * missing, getURL throws and context creation stops.
 */
package com.wellatec.uucclient.config;

import com.wellatec.dsfj.soartm.log.SoartmLogger;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;

/**
 * The scan picks up the service package, so UUCClientServiceImpl is created and receives the
 * beans below by name.
 */
@Configuration
@ComponentScan(basePackages = {
    "com.wellatec.uucclient.service"
})
public class UUCClientConfig {

    // Supplies IafConfigSuffix, the same property the service reads to choose where its
    // credentials come from.
    @Autowired
    private Environment env;

    @Bean
    public PropertiesConfiguration uucProperties() throws ConfigurationException, IOException {
        // With suffix Local the path becomes config/uuc-client-Local.properties; an unset suffix
        // concatenates as config/uuc-client-null.properties.
        String iafConfigSuffix = env.getProperty("IafConfigSuffix");
        String propertiesFileNameWithClasspath = "config/uuc-client-" + iafConfigSuffix + ".properties";
        ClassPathResource classpathRes = new ClassPathResource(propertiesFileNameWithClasspath);
        URL url = classpathRes.getURL();
        PropertiesConfiguration propertiesConfiguration = new PropertiesConfiguration(url);

        return propertiesConfiguration;
    }

    @Bean
    public PropertiesConfiguration uucRegistrationProperties() throws ConfigurationException, IOException {
        // The service sends every value in this file as a license and ignores its keys.
        String licensePropertiesFileNameWithClasspath = "config/uuc-client-registration-license.properties";
        ClassPathResource classpathRes = new ClassPathResource(licensePropertiesFileNameWithClasspath);
        URL url = classpathRes.getURL();
        PropertiesConfiguration propertiesConfiguration = new PropertiesConfiguration(url);

        return propertiesConfiguration;
    }

    // The bean name soartmLogger is referenced by @Resource in the service.
    @Bean
    public SoartmLogger soartmLogger() {
        return new SoartmLogger();
    }

}
