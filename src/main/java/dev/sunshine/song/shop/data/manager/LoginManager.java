/*
 * Keeps the logged-in merchant in one shared instance, restored from preferences when the class
 * first loads and saved as JSON on each change. Changes are broadcast through the event bus and
 * mirrored into the push alias.
 */
package dev.sunshine.song.shop.data.manager;

import com.google.gson.Gson;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.data.model.ScoreResult;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginManager {

    private static final String KEY_USER = "key_user";
    private static final LoginManager INST = new LoginManager();

    private Merchant mUser;

    /**
     * With no saved user a null-object merchant is used, so isLogin can ask that object instead of
     * checking for null.
     */
    private LoginManager() {
        if (PreferenceUtil.containKey(KEY_USER)) {
            String user = PreferenceUtil.getString(KEY_USER);
            mUser = new Gson().fromJson(user, Merchant.class);
        } else {
            mUser = Merchant.createNullUser();
        }
    }

    public static LoginManager getInst() {
        return INST;
    }

    /**
     * A null user is ignored; otherwise the user is saved and the alias becomes "mer" plus the
     * phone.
     */
    public void login(Merchant user) {
        if (user != null) {
            setUser(user);
            //设置极光推送的别名
            String alias = "mer" + getInst().getUser().getPhone();
            JPushManager.setAlias(alias);
        }
    }

    /**
     * Listeners receive the null-object merchant as the logout event.
     */
    public void logout() {
        mUser = Merchant.createNullUser();
        PreferenceUtil.remove(KEY_USER);
        EventBusManager.post(mUser);

        //登出后清空极光推送方面的数据
        JPushManager.clearAlias();
    }

    /**
     * 判断用户是否处于登录状态
     */
    public boolean isLogin() {
        return !mUser.isNull();
    }

    public Merchant getUser() {
        return mUser;
    }

    public void setUser(Merchant user) {
        mUser = user;
        PreferenceUtil.saveString(KEY_USER, new Gson().toJson(user));
        EventBusManager.post(user);
    }

    /**
     * On success only the score changes, then setUser saves and rebroadcasts the whole merchant;
     * failures are ignored.
     */
    public void refreshScore() {
        ServiceUserImp.score(new Callback<ResponseT<ScoreResult>>() {
            @Override
            public void success(ResponseT<ScoreResult> responseBase, Response response) {
                if (responseBase.isSucceed()) {
                    int score = responseBase.getData().getScore();
                    mUser.setScore(score);
                    setUser(mUser);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
