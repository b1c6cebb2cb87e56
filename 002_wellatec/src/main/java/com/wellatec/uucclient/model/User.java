/*
 * Plain bean holding a user's id, name and job title, each stored as passed to its setter and
 * returned by its getter, with no checks.
 */
package com.wellatec.uucclient.model;

/**
 * The user details that UUCClientService answers for a user id.
 */
public class User
{
    private String userId;

    private String name;

    private String jobTitle;

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getJobTitle()
    {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle)
    {
        this.jobTitle = jobTitle;
    }
}
