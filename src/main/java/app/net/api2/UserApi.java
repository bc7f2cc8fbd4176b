/*
 * Retrofit suspend-style endpoints for account flows: registering, logging in, checking an email
 * before registration, fetching popup data and loading avatar choices. Login and registration both
 * resolve to a LudoRemoteData of UserInfo. Every POST call takes a caller-built RequestBody whose
 * contents this interface does not fix.
 */
package app.net.api2;

import com.common.data.net.dada.CommonRemoteData;
import com.common.data.net.dada.LudoRemoteData;
import com.common.data.user.data.UserEmail;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.user.bean.AvatarRemoteData;
import com.dallenia.star.user.bean.RegisterAvatarRemoteData;

import kotlin.coroutines.Continuation;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
    //注册
    @POST("ludo/user/register")
    Object register(
            @Body RequestBody body,
            Continuation<? super LudoRemoteData<UserInfo>> cont
    );

    //弹层数据
    @POST("ludo/user/pop")
    Object getPopData(
            @Body RequestBody body,
            Continuation<? super LudoRemoteData<CommonRemoteData>> cont
    );

    //获取头像默认，根据性别
    @GET("ludo/user/profile")
    Object getProfile(
            @Query("gender") int gender,
            Continuation<? super LudoRemoteData<AvatarRemoteData>> cont
    );

    //获取所有头像信息
    @GET("ludo/user/profiles")
    Object getProfiles(
            Continuation<? super LudoRemoteData<RegisterAvatarRemoteData>> cont
    );

    //检查邮箱注册
    @POST("ludo/user/check/register")
    Object checkRegister(
            @Body RequestBody body,
            Continuation<? super LudoRemoteData<UserEmail>> cont
    );

    //登录
    @POST("ludo/user/login")
    Object login(
            @Body RequestBody body,
            Continuation<? super LudoRemoteData<UserInfo>> cont
    );
}
