package cn.velravo.webexpo.butler.activity;

import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * Only the handheld-scanner (PDA) mode opens it, and that mode is off in this build.
 */
public class PdaScanActivity extends WebExpoActivity {
}
