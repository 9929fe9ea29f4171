/*
 * Mutable holder with public fields and no checks; any field may be left null.
 */
package prj.chameleon.entity;

/** The account a channel reports after login. */
public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;
}
