package network.user.model;

/**
 * The signed-in account as the sign-in call answers it.
 */
public class User {
    public long id = -1;
    public String userName;
    public String token;
}
