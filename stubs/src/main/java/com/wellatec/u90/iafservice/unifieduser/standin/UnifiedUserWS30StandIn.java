/*
 * Stand-in for the UnifiedUser 3.0 service, which can't be had here. It serves the five
 * operations of UnifiedUserWS30 from a small user data file (uuc-stand-in-users.txt) and checks
 * no license. An unknown user or an empty answer comes back as an error in the response.
 */
package com.wellatec.u90.iafservice.unifieduser.standin;

import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.UnifiedUserWS30;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetOrganizationByUserIdIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetOrganizationByUserIdOP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByEmailAddressIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByEmailAddressOP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByNameIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByNameOP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByUserIdIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByUserIdOP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonListIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonListOP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.Organization;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.User;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.UserOP;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

@WebService(serviceName = "UnifiedUserWS_3_0Service", portName = "UnifiedUserWS_3_0",
        targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com",
        endpointInterface = "com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.UnifiedUserWS30")
public class UnifiedUserWS30StandIn implements UnifiedUserWS30 {

    /** The data file's fields, in their order. */
    private static final int USER_ID = 0, FIRST_NAME = 1, MIDDLE_INITIAL = 2, LAST_NAME = 3, JOB_TITLE = 4,
            EMAIL_ADDRESS = 5, ORGANIZATION_ID = 6, ORGANIZATION_NAME = 7;

    private final List<String[]> users = new ArrayList<String[]>();

    /**
     * Reads the users of the data file on the classpath.
     */
    public UnifiedUserWS30StandIn() throws IOException {
        try (InputStream in = UnifiedUserWS30StandIn.class.getResourceAsStream("/uuc-stand-in-users.txt");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().length() > 0 && !line.startsWith("#")) {
                    users.add(line.split("\\|", -1));
                }
            }
        }
    }

    /**
     * Publishes the stand-in at WS_3_0_ENDPOINT of config/uuc-client-Local.properties, or at the
     * address given as the argument.
     */
    public static void main(String[] args) throws IOException {
        String address = args.length > 0 ? args[0] : null;
        if (address == null) {
            Properties local = new Properties();
            try (InputStream in = UnifiedUserWS30StandIn.class.getResourceAsStream("/config/uuc-client-Local.properties")) {
                local.load(in);
            }
            address = local.getProperty("WS_3_0_ENDPOINT");
        }
        Endpoint.publish(address, new UnifiedUserWS30StandIn());
        System.out.println("UnifiedUser 3.0 stand-in serving at " + address);
    }

    private String[] findUser(String userId) {
        for (String[] user : users) {
            if (user[USER_ID].equalsIgnoreCase(userId)) {
                return user;
            }
        }
        return null;
    }

    private static User toUser(String[] fields) {
        User user = new User();
        user.setUserId(fields[USER_ID]);
        user.setFirstName(fields[FIRST_NAME]);
        if (fields[MIDDLE_INITIAL].length() > 0) {
            user.setMiddleInitial(fields[MIDDLE_INITIAL]);
        }
        user.setLastName(fields[LAST_NAME]);
        user.setJobTitle(fields[JOB_TITLE]);
        return user;
    }

    /** Blank or missing criteria match every value. */
    private static boolean matches(String criterion, String value) {
        return criterion == null || criterion.trim().length() == 0 || criterion.trim().equalsIgnoreCase(value);
    }

    private static <T extends UserOP> T answer(T op, String criteria) {
        if (op.getUser().isEmpty()) {
            op.getError().add("No user found for " + criteria);
        }
        return op;
    }

    @Override
    public GetOrganizationByUserIdOP getOrganizationByUserId(GetOrganizationByUserIdIP ip) {
        GetOrganizationByUserIdOP op = new GetOrganizationByUserIdOP();
        String[] user = findUser(ip.getUserId());
        if (user == null) {
            op.getError().add("User " + ip.getUserId() + " not found");
        } else {
            Organization organization = new Organization();
            organization.setIdentifier(user[ORGANIZATION_ID]);
            organization.setName(user[ORGANIZATION_NAME]);
            op.setOrganization(organization);
        }
        return op;
    }

    @Override
    public GetPersonByEmailAddressOP getPersonByEmailAddress(GetPersonByEmailAddressIP ip) {
        GetPersonByEmailAddressOP op = new GetPersonByEmailAddressOP();
        for (String[] user : users) {
            if (user[EMAIL_ADDRESS].equalsIgnoreCase(String.valueOf(ip.getEmailAddress()).trim())) {
                op.getUser().add(toUser(user));
            }
        }
        return answer(op, "e-mail address " + ip.getEmailAddress());
    }

    @Override
    public GetPersonByUserIdOP getPersonByUserId(GetPersonByUserIdIP ip) {
        GetPersonByUserIdOP op = new GetPersonByUserIdOP();
        String[] user = findUser(ip.getUserId());
        if (user == null) {
            op.getError().add("User " + ip.getUserId() + " not found");
        } else {
            op.setUser(toUser(user));
        }
        return op;
    }

    @Override
    public GetPersonByNameOP getPersonByName(GetPersonByNameIP ip) {
        GetPersonByNameOP op = new GetPersonByNameOP();
        for (String[] user : users) {
            if (matches(ip.getFirstName(), user[FIRST_NAME]) && matches(ip.getLastName(), user[LAST_NAME])) {
                op.getUser().add(toUser(user));
            }
        }
        return answer(op, "name " + ip.getFirstName() + " " + ip.getLastName());
    }

    @Override
    public GetPersonListOP getPersonList(GetPersonListIP ip) {
        GetPersonListOP op = new GetPersonListOP();
        for (String userId : ip.getUserId()) {
            String[] user = findUser(userId);
            if (user == null) {
                op.getError().add("User " + userId + " not found");
            } else {
                op.getUser().add(toUser(user));
            }
        }
        return answer(op, "user ids " + ip.getUserId());
    }
}
