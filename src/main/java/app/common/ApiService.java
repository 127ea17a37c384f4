/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface; ApiClient.createApi turns it
 * into a working implementation bound to a base URL and OkHttp client. Each method returns a cold
 * RxJava Observable that sends its request when subscribed. Gson decodes the JSON reply into
 * BaseResponse, typed with the expected payload where one is declared; uploadImage instead returns
 * the raw ResponseBody for the caller to parse. Arguments come in three shapes: a caller-built
 * RequestBody for POSTs, a Map expanded into query parameters, or the explicit appid, timestamp
 * and sign query parameters that many GET calls carry beside their own. Several paths are reached
 * by more than one method.
 */
package app.common;

import com.renrobex.yunmagpie.entity.AccountRuleEntity;
import com.renrobex.yunmagpie.entity.AllAccountsEntity;
import com.renrobex.yunmagpie.entity.AuthStateEntity;
import com.renrobex.yunmagpie.entity.BatchSendEntity;
import com.renrobex.yunmagpie.entity.BindListEntity;
import com.renrobex.yunmagpie.entity.CaoGaoDetailsEntity;
import com.renrobex.yunmagpie.entity.CaoGaoEntity;
import com.renrobex.yunmagpie.entity.CheckVersionEntity;
import com.renrobex.yunmagpie.entity.GourpEntity;
import com.renrobex.yunmagpie.entity.HomeAdvEntity;
import com.renrobex.yunmagpie.entity.KhListEntity;
import com.renrobex.yunmagpie.entity.LoginEntity;
import com.renrobex.yunmagpie.entity.MessageListEntity;
import com.renrobex.yunmagpie.entity.MineMessageEntity;
import com.renrobex.yunmagpie.entity.MineTeamEntity;
import com.renrobex.yunmagpie.entity.MineprotifyEntity;
import com.renrobex.yunmagpie.entity.NewKhListEntity;
import com.renrobex.yunmagpie.entity.ProtifDatials2Entity;
import com.renrobex.yunmagpie.entity.ProtifDetailsEntity;
import com.renrobex.yunmagpie.entity.RechangeEntity;
import com.renrobex.yunmagpie.entity.RechangeListMoney;
import com.renrobex.yunmagpie.entity.RechangeRecordEntity;
import com.renrobex.yunmagpie.entity.ReplyListEntity;
import com.renrobex.yunmagpie.entity.SecondMessageEntity;
import com.renrobex.yunmagpie.entity.SendRecordEntity;
import com.renrobex.yunmagpie.entity.SendRecordEntity2;
import com.renrobex.yunmagpie.entity.SignListEntity;
import com.renrobex.yunmagpie.entity.SunAccountsEntity;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.entity.UserReplyDetailsEntity;
import com.renrobex.yunmagpie.entity.UserSettingListEntity;
import com.renrobex.yunmagpie.entity.WithdrwaInfoEntity;
import com.renrobex.yunmagpie.entity.getMessageNumEntity;
import com.renrobex.yunmagpie.entity.home.PersonalAuthDataEntity;
import com.renrobex.yunmagpie.entity.newGourpEntity;
import com.renrobex.yunmagpie.http.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each path given here is relative with no leading slash, so Retrofit resolves it under the base
 * URL's path; a path starting with "/" would resolve against the host root and drop the /v1/
 * segment.
 */
public interface ApiService {

    /**
     * 登录
     */
    @POST("auth/pwdlogin")
    Observable<BaseResponse<LoginEntity>> loginWithPassword(@Body RequestBody body);

    /**
     * 验证码登录
     */
    @POST("auth/yzmlogin")
    Observable<BaseResponse<LoginEntity>> loginWithSmsCode(@Body RequestBody body);

    @GET("auth/wxapplogin")
    Observable<BaseResponse<LoginEntity>> loginWithWechat(@Query("appid") String appid,
                                                 @Query("code") String code,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("sign") String sign);

    /**
     * 发送验证码
     */
    @GET("common/sendyzm")
    Observable<BaseResponse> sendVerificationCode(@Query("appid") String appid,
                                         @Query("mobile") String mobile,
                                         @Query("timestamp") String timestamp,
                                         @Query("sign") String sign);

    /**
     * Declared with the raw BaseResponse, so any field typed by its type parameter decodes as
     * Gson's generic maps, lists, strings or numbers; callers get no typed payload. The same holds
     * for every raw BaseResponse method in this interface.
     */
    @POST("auth/bindinfo")
    Observable<BaseResponse> bindAccountInfo(@Body RequestBody body);


    /**
     * 添加账户
     */
    @POST("accounts/add")
    Observable<BaseResponse> addAccount(@Body RequestBody body);


    /**
     * 忘记密码
     */
    @POST("auth/forgetpwd")
    Observable<BaseResponse> resetPassword(@Body RequestBody body);

    /**
     * Posts a caller-built body; the RequestBody's own media type sets the Content-Type header, so
     * a JSON body must be created with a JSON media type.
     */
    @POST("record/resend")
    Observable<BaseResponse> resendRecord(@Body RequestBody body);



    /**
     * The payload is decoded as a JSON array; if the server sends an object or a string there,
     * Gson throws and the Observable ends with onError instead of onNext.
     */
    @GET("user/allzh")
    Observable<BaseResponse<List<AllAccountsEntity>>>  getAllAccounts(@Query("appid") String appid,
                                                                     @Query("timestamp") String timestamp,
                                                                     @Query("sign") String sign);

    /**
     * sign_id names the item to remove and is separate from the sign parameter that every
     * appid/timestamp call carries; the deletion goes out as a GET.
     */
    @GET("muban/delsign")
    Observable<BaseResponse> deleteSign(@Query("appid") String appid,
                               @Query("sign_id") String sign_id,
                               @Query("timestamp") String timestamp,
                               @Query("sign") String sign);

    /**
     * Edits a sign entry from a posted body; like addSign, it replies with the bare envelope, so
     * the outcome is known only from its status fields.
     */
    @POST("muban/editsign")
    Observable<BaseResponse> editSign(@Body RequestBody body);

    /**
     * Creates a sign entry from a posted body; like the other muban write calls, it replies with
     * the bare envelope only.
     */
    @POST("muban/addsign")
    Observable<BaseResponse> addSign(@Body RequestBody body);

    /**
     * POST form of muban/signlists; getSignList sends the same path as a GET with a query map, and
     * both expect a JSON array of SignListEntity.
     */
    @POST("muban/signlists")
    Observable<BaseResponse<List<SignListEntity>>> querySignLists(@Body RequestBody body);




    /**
     * Each QueryMap entry becomes one query parameter built from the value's toString(); Retrofit
     * throws IllegalArgumentException for a null key or value, so callers must leave empty filters
     * out of the map rather than storing null.
     */
    @GET("common/syadv")
    Observable<BaseResponse<HomeAdvEntity>> getHomeAdvert(@QueryMap Map<String, Object> params);


    /**
     * 获取认证状态
     */
    @GET("userauth/getstate")
    Observable<BaseResponse<AuthStateEntity>> getAuthState(@Query("appid") String appid,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("sign") String sign);

    /**
     * 批次列表
     *
     * @param page 需要查询的页码数
     */
    @GET("record/picilists")
    Observable<BaseResponse<BatchSendEntity>> getBatchSendList(@Query("appid") String appid,
                                                      @Query("pici") String pici,
                                                      @Query("page") String page,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("sign") String sign);

    /**
     * 模版列表接口
     */
    @GET("muban/lists")
    Observable<BaseResponse<TemplateListEntity>> getTemplateList(@Query("appid") String appid,
                                                        @Query("type") String type,
                                                        @Query("name") String name,
                                                        @Query("account") String account,
                                                        @Query("page") String page,
                                                        @Query("from_msg") String from_msg,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("sign") String sign);

    /**
     * One of three methods on record/lists: this one takes eleven explicit parameters, while
     * getSendRecordPage and getSendRecordsV2 take a query map and decode into SendRecordEntity and
     * SendRecordEntity2. Passing null for a filter such as s_zdy_date omits it from the URL.
     */
    @GET("record/lists")
    Observable<BaseResponse<SendRecordEntity>> getSendRecordList(@Query("appid") String appid,
                                                        @Query("view_type") String view_type,
                                                        @Query("state_type") String state_type,
                                                        @Query("send_type") String send_type,
                                                        @Query("date_type") String date_type,
                                                        @Query("s_zdy_date") String s_zdy_date,
                                                        @Query("e_zdy_date") String e_zdy_date,
                                                        @Query("account") String account,
                                                        @Query("page") String page,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("sign") String sign);


    /**
     * Posts changed profile fields; the bare envelope reply returns no profile, which getUserInfo
     * supplies as MineMessageEntity.
     */
    @POST("user/editinfo")
    Observable<BaseResponse> editUserInfo(@Body RequestBody body);

    /**
     * Detail of one reply, selected entirely through query-map entries; the method requires no
     * particular keys, so the server decides which ones must be present.
     */
    @GET("record/replydetail")
    Observable<BaseResponse<UserReplyDetailsEntity>> getReplyDetail(@QueryMap Map<String, Object> params);


    /**
     * 添加草稿
     */
    @POST("caogao/add")
    Observable<BaseResponse> addDraft(@Body RequestBody body);


    /**
     * 发送草稿
     */
    @POST("caogao/send")
    Observable<BaseResponse> sendDraft(@Body RequestBody body);

    /**
     * Same path, HTTP method and parameter as sendDraft above, so the two calls send identical
     * requests.
     */
    @POST("caogao/send")
    Observable<BaseResponse> sendDraftMessage(@Body RequestBody body);

    /**
     * Draft list; paging and filter keys go in the map, and the reply decodes into CaoGaoEntity
     * rather than a bare list.
     */
    @GET("caogao/lists")
    Observable<BaseResponse<CaoGaoEntity>> getDraftList(@QueryMap Map<String, Object> params);


    /**
     * 获取用户设置
     */
    @GET("user/setup")
    Observable<BaseResponse<List<UserSettingListEntity>>> getUserSettings(@QueryMap Map<String, Object> params);


    /**
     * 修改登陆密码
     */
    @POST("user/editpwd")
    Observable<BaseResponse> changePassword(@Body RequestBody body);

    /**
     * 获取账户列表
     */
    @GET("accounts/lists")
    Observable<BaseResponse<List<SunAccountsEntity>>> getSubAccounts(@Query("appid") String appid,
                                                            @Query("mobile") String mobile,
                                                            @Query("timestamp") String timestamp,
                                                            @Query("sign") String sign);

    /**
     * 获取分组列表
     */
    @GET("kehu/addkh")
    Observable<BaseResponse<List<GourpEntity>>> getGroupList(@Query("appid") String appid,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("sign") String sign);

    /**
     * 获取账户规则列表
     */
    @GET("accounts/rulelists")
    Observable<BaseResponse<List<AccountRuleEntity>>> getAccountRules(@Query("appid") String appid,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("sign") String sign);

    /**
     * 获取账号的规则列表
     */
    @GET("accounts/rulelists")
    Observable<BaseResponse> getAccountRulesByMobile(@Query("appid") String appid,
                                            @Query("mobile") String mobile,
                                            @Query("timestamp") String timestamp,
                                            @Query("sign") String sign);

    /**
     * 编辑账户
     */
    @POST("accounts/edit")
    Observable<BaseResponse> editAccount(@Body RequestBody body);

    /**
     * 删除账户
     */
    @GET("accounts/del")
    Observable<BaseResponse> deleteAccount(@Query("appid") String appid,
                                  @Query("mobile") String mobile,
                                  @Query("timestamp") String timestamp,
                                  @Query("sign") String sign);

    /**
     * 删除草稿
     */
    @GET("caogao/del")
    Observable<BaseResponse> deleteDraft(@QueryMap Map<String, Object> params);


    /**
     * 修改草稿
     */
    @POST("caogao/edit")
    Observable<BaseResponse> editDraft(@Body RequestBody body);

    /**
     * Fetches one draft, selected by query-map entries, into CaoGaoDetailsEntity.
     */
    @GET("caogao/detail")
    Observable<BaseResponse<CaoGaoDetailsEntity>> getDraftDetail(@QueryMap Map<String, Object> params);

    /**
     * 消息列表
     */
    @GET("msg/lists")
    Observable<BaseResponse<MessageListEntity>> getMessageList(@QueryMap Map<String, Object> params);

    /**
     * The unread count is decoded into getMessageNumEntity; fields absent from the reply keep the
     * values the entity starts with.
     */
    @GET("msg/unreadnums")
    Observable<BaseResponse<getMessageNumEntity>> getUnreadMessageCount(@QueryMap Map<String, Object> params);

    /**
     * 模板置顶
     */
    @POST("muban/settop")
    Observable<BaseResponse> setTemplateTop(@Body RequestBody body);

    /**
     * 删除模板
     */
    @GET("muban/del")
    Observable<BaseResponse> deleteTemplate(@Query("appid") String appid,
                                   @Query("muban_id") String muban_id,
                                   @Query("timestamp") String timestamp,
                                   @Query("sign") String sign);

    /**
     * 获取账号绑定信息（第三方登陆信息）
     */
    @GET("user/oauthlists")
    Observable<BaseResponse<List<BindListEntity>>> getOAuthBindings(@QueryMap Map<String, Object> params);


    /**
     * 解除绑定
     */
    @GET("user/oauthunbind")
    Observable<BaseResponse> unbindOAuth(@QueryMap Map<String, Object> params);


    /**
     * Creates a template; editTemplate posts to muban/edit, and deleteTemplate identifies a
     * template through the muban_id query parameter.
     */
    @POST("muban/add")
    Observable<BaseResponse> addTemplate(@Body RequestBody body);

    /**
     * The path carries no id, so which template changes depends on fields inside the posted body.
     */
    @POST("muban/edit")
    Observable<BaseResponse> editTemplate(@Body RequestBody body);

    /**
     * 获取账号使用记录
     */
    @GET("user/uselists")
    Observable<BaseResponse<ProtifDetailsEntity>> getUsageList(@QueryMap Map<String, Object> params);

    /**
     * 获取用户信息
     */
    @GET("user/info")
    Observable<BaseResponse<MineMessageEntity>> getUserInfo(@QueryMap Map<String, Object> params);

    /**
     * 个人认证
     */
    @GET("userauth/grauthinfo")
    Observable<BaseResponse<PersonalAuthDataEntity>> getPersonalAuthInfo(@QueryMap Map<String, Object> params);

    /**
     * 查看版本
     */
    @GET("common/version")
    Observable<BaseResponse<CheckVersionEntity>> getVersionInfo(@QueryMap Map<String, Object> params);

    /**
     * 获取认证申请信息
     */
    @GET("userauth/qyauthinfo")
    Observable<BaseResponse<PersonalAuthDataEntity>> getEnterpriseAuthInfo(@QueryMap Map<String, Object> params);

    /**
     * 反馈意见
     */
    @POST("user/yjfk")
    Observable<BaseResponse> submitFeedback(@Body RequestBody body);

    /**
     * 设置用户设置
     */
    @POST("user/set")
    Observable<BaseResponse> setUserSettings(@Body RequestBody body);

    /**
     * 充值余额
     */
    @POST("chongzhi/selfcz")
    Observable<BaseResponse<RechangeEntity>> selfRecharge(@Body RequestBody body);

    /**
     * 充值支付
     */
    @POST("chongzhi/pay")
    Observable<BaseResponse<RechangeEntity>> payRecharge(@Body RequestBody body);

    /**
     * 充值其他人
     */
    @POST("chongzhi/othercz")
    Observable<BaseResponse<RechangeEntity>> otherRecharge(@Body RequestBody body);

    /**
     * 收益列表
     */
    @GET("profit/lists")
    Observable<BaseResponse<ProtifDatials2Entity>> getProfitList(@QueryMap Map<String, Object> params);

    /**
     * 充值列表
     */
    @GET("chongzhi/lists")
    Observable<BaseResponse<RechangeRecordEntity>> getRechargeRecords(@QueryMap Map<String, Object> params);

    /**
     * 充值金额
     */
    @GET("chongzhi/mzlist")
    Observable<BaseResponse<List<RechangeListMoney>>> getRechargeAmounts(@Query("appid") String appid,
                                                                @Query("timestamp") String timestamp,
                                                                @Query("sign") String sign);

    /**
     * 获取可提现余额信息
     */
    @GET("profit/txinfo")
    Observable<BaseResponse<WithdrwaInfoEntity>> getWithdrawInfo(@QueryMap Map<String, Object> params);

    /**
     * 保存提现的账户信息
     */
    @POST("profit/savetxinfo")
    Observable<BaseResponse> saveWithdrawInfo(@Body RequestBody body);


    /**
     * 获取我的团队
     */
    @GET("user/teamlists")
    Observable<BaseResponse<MineTeamEntity>> getTeamList(@QueryMap Map<String, Object> params);

    /**
     * 发送消息
     */
    @POST("user/sendmsg")
    Observable<BaseResponse> sendUserMessage(@Body RequestBody body);

    /**
     * 获取消息详情
     */
    @GET("msg/xqlists")
    Observable<BaseResponse<SecondMessageEntity>> getMessageDetails(@QueryMap Map<String, Object> params);

    /**
     * 我的收益
     */
    @GET("profit/myprofit")
    Observable<BaseResponse<MineprotifyEntity>> getMyProfit(@QueryMap Map<String, Object> params);

    /**
     * 提交申请
     */
    @POST("profit/applytx")
    Observable<BaseResponse> applyWithdraw(@Body RequestBody body);


    /**
     * 回复列表
     */
    @GET("record/replylists")
    Observable<BaseResponse<ReplyListEntity>> getReplyList(@QueryMap Map<String, Object> params);

    /**
     * 添加回复
     */
    @POST("record/addreply")
    Observable<BaseResponse> addReply(@Body RequestBody body);

    /**
     * 编辑客户
     */
    @GET("kehu/editkh")
    Observable<BaseResponse> getCustomerEditForm(@QueryMap Map<String, Object> params);

    /**
     * 添加客户
     */
    @POST("kehu/addkh")
    Observable<BaseResponse> addCustomer(@Body RequestBody body);

    /**
     * 绑定邀请码
     */
    @FormUrlEncoded
    @POST("user/bindyqm")
    Observable<BaseResponse> bindInviteCode(@FieldMap Map<String, String> params);

    /**
     * Submits personal verification data; getPersonalAuthInfo and getEnterpriseAuthInfo both
     * decode into PersonalAuthDataEntity, so one type serves both flows.
     */
    @POST("userauth/addgrauth")
    Observable<BaseResponse> submitPersonalAuth(@Body RequestBody body);

    /**
     * GET form of the signlists path, with filters in a query map; querySignLists is the POST
     * form.
     */
    @GET("muban/signlists")
    Observable<BaseResponse<List<SignListEntity>>> getSignList(@QueryMap Map<String, Object> params);


    /**
     * Decodes into HomeAdvEntity, the same type getHomeAdvert uses; fields this reply lacks keep
     * the values the entity starts with.
     */
    @GET("record/sycount")
    Observable<BaseResponse<HomeAdvEntity>> getRecordSyncCount(@QueryMap Map<String, Object> params);

    /**
     * 发送记录
     */
    @GET("record/lists")
    Observable<BaseResponse<SendRecordEntity>> getSendRecordPage(@QueryMap Map<String, Object> params);

    /**
     * Same request shape as getSendRecordPage but decoded into SendRecordEntity2, so the choice
     * between them depends on which entity's fields the caller reads.
     */
    @GET("record/lists")
    Observable<BaseResponse<SendRecordEntity2>> getSendRecordsV2(@QueryMap Map<String, Object> params);

    /**
     * 黑名单列表
     */
    @GET("kehu/blacklists")
    Observable<BaseResponse<List<String>>> getBlacklist(@QueryMap Map<String, Object> params);

    /**
     * 获取分组列表
     */
    @GET("kehu/groups")
    Observable<BaseResponse<List<newGourpEntity>>> getCustomerGroups(@QueryMap Map<String, Object> params);

    /**
     * Customer list decoded into NewKhListEntity, while queryCustomers and getKhDetails return
     * lists of KhListEntity.
     */
    @GET("kehu/lists")
    Observable<BaseResponse<NewKhListEntity>> getCustomerList(@QueryMap Map<String, Object> params);

    /**
     * 筛选客户列表
     */
    @POST("kehu/kehu")
    Observable<BaseResponse<List<KhListEntity>>> queryCustomers(@Body RequestBody body);

    /**
     * 批量转移分组
     */
    @POST("kehu/batcheditgroup")
    Observable<BaseResponse> editCustomerGroupBatch(@Body RequestBody body);

    /**
     * 批量删除客户
     */
    @POST("kehu/batchdel")
    Observable<BaseResponse> deleteCustomerBatch(@Body RequestBody body);

    /**
     * 删除客户分组
     */
    @GET("kehu/delgroup")
    Observable<BaseResponse> deleteGroup(@QueryMap Map<String, Object> params);

    /**
     * The payload is a JSON array of plain strings, like getBlacklist.
     */
    @GET("kehu/sendlists")
    Observable<BaseResponse<List<String>>> getSentCustomerLists(@QueryMap Map<String, Object> params);

    /**
     * 添加分组
     */
    @POST("kehu/addgroup")
    Observable<BaseResponse> addCustomerGroup(@Body RequestBody body);

    /**
     * Enterprise counterpart of submitPersonalAuth, posting to userauth/addqyauth.
     */
    @POST("userauth/addqyauth")
    Observable<BaseResponse> submitEnterpriseAuth(@Body RequestBody body);

    /**
     * Posts a body and expects a JSON array of KhListEntity, the same element type queryCustomers
     * returns.
     */
    @POST("kehu/khdetail")
    Observable<BaseResponse<List<KhListEntity>>> getKhDetails(@Body RequestBody body);

    /**
     * Posts to record/add; resendRecord posts to record/resend, and both reply with the bare
     * envelope.
     */
    @POST("record/add")
    Observable<BaseResponse> addRecord(@Body RequestBody body);

    /**
     * POST on kehu/editkh, the path getCustomerEditForm reads with a GET; this one sends the
     * changes as a body.
     */
    @POST("kehu/editkh")
    Observable<BaseResponse> editKh1(@Body RequestBody body);

    /**
     * Posts to kehu/addbatch, while addCustomer posts to kehu/addkh.
     */
    @POST("kehu/addbatch")
    Observable<BaseResponse> addbatch(@Body RequestBody body);

    /**
     * 上传图片
     */
    @Multipart
    @POST("upload/image")
    Observable<ResponseBody> uploadImage(@PartMap Map<String, Object> description, @Part MultipartBody.Part img);

    /**
     * 上传多张图片
     *
     * @param partList 图片文件列表
     */
    @Multipart
    @POST
    Observable<BaseResponse> uploadSickCircleFiles(@Query("sickCircleId") String sickCircleId, @Part List<MultipartBody.Part> partList);

}
