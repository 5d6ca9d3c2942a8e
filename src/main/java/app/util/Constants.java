package app.util;

/** Paths of the in-app message SDK's user requests whose answers the client keeps. */
public class Constants {
    public static final String userIdPath = "/user/id";
    public static final String webCookiePath = "/user/webcookie";
    public static final String memberDataPath = "/user/member";
}
