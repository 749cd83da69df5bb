package cn.velravo.webexpo.activity;

/**
 * Only the exhibition-style builds open it; this build is the butler one.
 */
public class SignUpTypeActivity extends WebExpoActivity {
}
