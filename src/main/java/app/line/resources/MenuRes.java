/*
 * Holds two public static int fields with consecutive values, 2131492864 and 2131492865, and
 * nothing else.
 */
package app.line.resources;

public abstract class MenuRes {

    public static int menu_openchat_info = 2131492864;
    public static int menu_profile_info = 2131492865;
}
