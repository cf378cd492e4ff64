/*
 * Adds third-party sign-in (WeChat, QQ, Facebook, Google and Twitter) to login screens that
 * subclass it, and hands each result to the shared LoginPresenter. initOtherLoginConfig builds
 * every SDK client and listener first; the protected xxxLogin methods then start a flow; and each
 * answer comes back through onActivityResult, the WeChat event bus callback or the SDK's own
 * listener. Successful QQ, Facebook and Google logins write the open ID and access token into
 * SPDao before calling otherLoginGetKeyAndUserInfo, and each provider passes its own number to
 * that call.
 */
package com.yc.gloryfitpro.ui.activity.login;

import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.entity.eventbus.WechatLoginEvent;
import com.yc.gloryfitpro.entity.login.QqAuthorizationBean;
import com.yc.gloryfitpro.log.IMIKIUteLog;
import com.yc.gloryfitpro.model.login.LoginModelImpl;
import com.yc.gloryfitpro.presenter.login.LoginPresenter;
import com.yc.gloryfitpro.ui.activity.base.BaseActivity;
import com.yc.gloryfitpro.ui.view.login.LoginView;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class IMIKILoginOtherActivity<T extends ViewBinding> extends BaseActivity<T, LoginPresenter> implements LoginView {
    private final String TAG = "LoginOtherActivity";
    /**
     * Filled by initFacebookLogin and fed from onActivityResult, so that the Facebook SDK can
     * route the login result to the registered callback.
     */
    private CallbackManager callbackManager;
    /**
     * Built once in initGoogleLogin, then handed to GoogleSignInHelper on every googleLogin call.
     */
    private GoogleSignInHelper.OnGoogleSignInListener mGoogleSignInListener = null;
    private TwitterPlatform twitterPlatform;
    //微信登陆
    private IWXAPI api;
    //QQ登陆
    private Tencent mTencent;
    /**
     * The same listener handles both a direct QQ login and a result replayed from
     * onActivityResult, so cleanup happens in one place.
     */
    private IUiListener loginListener;

    @Override
    public LoginPresenter getPresenter() {
        // Each call builds a new presenter over a new LoginModelImpl, with this activity as its
        // view.
        return new LoginPresenter(new LoginModelImpl(),this);
    }

    /**
     * Subclasses must call this before any xxxLogin method runs or any activity result arrives,
     * because those read the fields set here.
     */
    protected void initOtherLoginConfig() {
        initWechatLogin();
        initQQLogin();
        initFacebookLogin();
        initGoogleLogin();
        initTwitterLogin();
    }

    private void initTwitterLogin() {
        twitterPlatform=new TwitterPlatform(this);

        twitterPlatform.setTwitterLoginListener(new TwitterPlatform.TwitterLoginListener() {
            @Override
            public void success() {
                // Twitter keeps no open ID or token in SPDao here, so the presenter is called
                // straight away; a failed login does nothing.
                mPresenter.otherLoginGetKeyAndUserInfo(3);
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initGoogleLogin() {
        mGoogleSignInListener = new GoogleSignInHelper.OnGoogleSignInListener() {
            @Override
            public void OnGSignSuccess(GoogleSignInAccount acct) {
                // A null account ends the flow without a message or any presenter call.
                if (acct != null) {
                    if(acct.getPhotoUrl()!=null){
                        String url=acct.getPhotoUrl().toString();
                        IMIKIUteLog.e("Google login Url="+url);
                        SPDao.getInstance().setPersonageHeadPortrait(url);
                    }
                    String id=acct.getId();
                    String idToken=acct.getIdToken();
                    // The Google ID token is stored as the access token, and the email is saved as
                    // the account name.
                    SPDao.getInstance().setOpenID(id);
                    SPDao.getInstance().setAccessToken(idToken);
                    mPresenter.saveUserAccount(acct.getEmail());
                    mPresenter.otherLoginGetKeyAndUserInfo(7);
                }

            }

            @Override
            public void OnGSignError(GoogleSignInResult result) {
                IMIKIUteLog.e("Google login OnGSignError  errorMessage=" + result);
            }
        };

    }


    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        // The callback is registered with the LoginManager singleton, so facebookLogin results
        // reach it only after onActivityResult forwards them to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        IMIKIUteLog.e("FB_login--onSuccess");
                        AccessToken accessToken = loginResult.getAccessToken();
                        String userId=accessToken.getUserId();
                        String token=accessToken.getToken();
                        IMIKIUteLog.e("FB_login--accessToken="+accessToken+",userid="+userId);
                        boolean hasAccessToken = AccessToken.getCurrentAccessToken() != null;
                        Profile profile = Profile.getCurrentProfile();

                        IMIKIUteLog.e("FB_login--hasAccessToken="+hasAccessToken+",profile="+profile);
                        // The profile may not be loaded yet. In that case the avatar, nickname and
                        // account ID are skipped, but the open ID and token below are still stored
                        // and the presenter still runs.
                        if (hasAccessToken && profile != null) {
                              String id=profile.getId();
                              String name=  profile.getName();
                              // The picture URI is requested at 100 by 100 and saved as the head
                              // portrait.
                              String url=profile.getProfilePictureUri(100,100).toString();
                              SPDao.getInstance().setPersonageHeadPortrait(url);
                              SPDao.getInstance().setPersonageNicks(name);
                              mPresenter.saveUserAccount(id);
                              IMIKIUteLog.e("FB_login--个人信息"+"--name="+name+"\n"+"url="+url+"\n"+"userid="+id);

                        }
                        SPDao.getInstance().setOpenID(userId);
                        SPDao.getInstance().setAccessToken(token);
                        mPresenter.otherLoginGetKeyAndUserInfo(5);

                    }
                    @Override
                    public void onCancel() {
                        IMIKIUteLog.e("FB_login--onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        IMIKIUteLog.e("FB_login--onError,exception="+exception);
                    }
                });

    }

    protected void wechatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current time in milliseconds, sent along with the request.
        req.state = String.valueOf(System.currentTimeMillis());//序列号
        // No result comes back here; the WeChat reply arrives later as a WechatLoginEvent handled
        // by onWechatLoginEvent.
        api.sendReq(req);
    }

    protected void qqLogin(){
        // With a session that is still valid, nothing happens and no loading indicator is shown.
        if (!mTencent.isSessionValid()) {
            showLoading();
            mTencent.login(this, "all", loginListener);
        }
    }

    protected void facebookLogin() {
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }
    protected void googleLogin() {
        // The helper is initialised again with the listener before each sign-in, so its callbacks
        // reach this activity.
        GoogleSignInHelper.getInstance().init(this, mGoogleSignInListener);
        GoogleSignInHelper.getInstance().signIn(this);

    }

    protected void twitterLogin() {
     twitterPlatform.login();
    }
    @Override
    protected boolean registerEventBus() {
        // Returning true registers the activity for event bus delivery, which onWechatLoginEvent
        // needs in order to receive the WeChat code.
        return true;
    }

    /**
     * 微信登陆成功后的回调
     * @param wechatLoginEvent wechatLoginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLoginEvent(WechatLoginEvent wechatLoginEvent){
        IMIKIUteLog.e(TAG, "微信登陆返回 wechatLogin");
        // The one-time code from WeChat is handed to the presenter, which gets the access token
        // from it.
        mPresenter.getWechatAccessToken(wechatLoginEvent.code);
    }

    private void initQQLogin() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        loginListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                IMIKIUteLog.e("QQ登录--onComplete");
                try {
                    // If the response cannot be mapped into QqAuthorizationBean, or any step up to
                    // the presenter call throws, the catch logs the error and hides the loading
                    // indicator.
                    QqAuthorizationBean info = new Gson().fromJson(response.toString(), QqAuthorizationBean.class);
                    SPDao.getInstance().setOpenID(info.getOpenid());
                    SPDao.getInstance().setAccessToken(info.getAccess_token());
                    mPresenter.otherLoginGetKeyAndUserInfo(0);
                } catch (Exception e) {
                    IMIKIUteLog.e("QQ登录--onComplete 异常 = " + e.toString());
                    dismissLoading();
                }
            }
            @Override
            public void onError(UiError error) {
                IMIKIUteLog.e("QQ登录--onError");
                // Error and cancel both hide the indicator that qqLogin showed.
                dismissLoading();
            }

            @Override
            public void onCancel() {
                IMIKIUteLog.e("QQ登录-onCancel");
                dismissLoading();
            }

        };
    }

    private void initWechatLogin() {
        //微信登陆
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        // The app must be registered with the WeChat SDK before wechatLogin sends an auth request.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IMIKIUteLog.e("onActivityResult--requestCode="+requestCode+",resultCode="+resultCode+",data="+data);

        // QQ login / app bar request codes
        if (requestCode == 11101 ||
                requestCode == 10102) {
            // Both QQ request codes are replayed into loginListener, so the same onComplete,
            // onError and onCancel paths handle them.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        // Facebook login request code
        if (requestCode == 64206) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            IMIKIUteLog.e("FB_login--onActivityResult");
        }
        // Every result goes to GoogleSignInHelper whatever the request code, so the helper picks
        // out its own request.
        GoogleSignInHelper.getInstance().onActivityResult(requestCode, resultCode, data);

        if(requestCode==140){
            // Only request code 140 reaches the Twitter platform.
            twitterPlatform.onActivityResult(requestCode, resultCode, data);
        }
    }
}
