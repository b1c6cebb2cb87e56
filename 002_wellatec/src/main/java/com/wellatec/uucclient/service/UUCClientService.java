package com.wellatec.uucclient.service;

import com.wellatec.uucclient.model.User;

/**
 * Registered under the name uucClientService by its implementation.
 */
public interface UUCClientService
{
    /**
     * This method accepts a user id and returns the User objects details
     * from UUC.
     * @param userId
     * @return User
     */
    public User getUserDetails(String userId);
}
