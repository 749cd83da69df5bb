/*
 * Base fragment for the "mine" tab. It shows the person's display name once updateProfile is given
 * a Person. Signing out clears the stored and in-memory user, then hands over to the sign-in
 * screen. IPersonCallback is implemented with empty bodies, so subclasses override only the
 * answers they use.
 */
package cn.velravo.webexpo.fragment;

import android.pattern.fragment.BaseListFragment;
import android.pattern.util.Preferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.util.Utils;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

/**
 * The base of the "mine" tab: the user's name, and signing out.
 */
public class BaseMineFragment extends BaseListFragment implements IPersonCallback, View.OnClickListener {

    @BindView(R.id.name)
    protected TextView name;
    @BindView(R.id.mine_logout)
    protected TextView mineLogout;

    protected boolean mIsOffline;
    /**
     * Holds the last Person passed to updateProfile; it stays null until that first call.
     */
    protected Person mProfile;

    public void updateProfile(Person person) {
        mProfile = person;
        // An empty or null realname falls back to fullname.
        name.setText(TextUtils.isEmpty(person.realname) ? person.fullname : person.realname);
    }

    /**
     * Empty hook that subclasses override.
     */
    public void updateInfo() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_logout) {
            // The saved "key_user" preference is cleared before the application's user. Sign-in is
            // then opened and the host activity closed, so the user cannot return to it.
            Preferences.getInstance().putString("key_user", null);
            WebExpoApplication.getInstance().setUser(null);
            Utils.signIn(mActivity, true);
            mActivity.finish();
        }
    }

    /**
     * These callbacks are left empty on purpose; overriding ones receive the person controller's
     * answers.
     */
    @Override
    public void onSearchPerson(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message) {
    }

    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message) {
    }

    @Override
    public void onGetPersonDetail(boolean success, Person person, String message) {
    }

    @Override
    public void onGetPersonProfile(boolean success, Profile profile, String message) {
    }

    @Override
    public void onSetPerson(boolean success, Person person, String message) {
    }

    @Override
    public void onFeedback(boolean success, String message) {
    }
}
