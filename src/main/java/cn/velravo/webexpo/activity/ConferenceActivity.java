package cn.velravo.webexpo.activity;

/**
 * The code only tests whether a screen is one of these; nothing opens it.
 */
public class ConferenceActivity extends WebExpoActivity {
}
