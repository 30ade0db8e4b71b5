package io.mitenix.pandora.server.security;

/**
 *
 * This interface is used as Authentication Component to check the credentials of users.
 */
public interface PandoraSecurityManager {


    /**
     * This method is used to check if the user and password provided are correct.
     * @return True if the log in was successful and access to restricted resources is allowed.
     */
    boolean check(String userName, String password);
}
