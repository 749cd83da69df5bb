package flavor.constants;

import flavors.FlavorConstants;

/**
 * The organiser build's flavor. APP_KEY and APP_SECRET change to the current project's.
 */
public class Constants {

    public static final FlavorConstants.APP_FLAVOR APP_FLAVOR_2 = FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER;
    public static final FlavorConstants.APP_STYLE APP_STYLE_2 = FlavorConstants.APP_STYLE.BUTLER;

    public static String APP_KEY = "";
    public static String APP_SECRET = "";

    public static final String ONLINE_BASE_SHARE_URL = "https://web.example/";
}
