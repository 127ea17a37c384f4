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

import f.a.A;

import i.J;
import i.S;
import i.V;

import java.util.List;
import java.util.Map;
import java.util.Objects;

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

public interface ApiService {

    /**
     * 登录
     */
    @POST("auth/pwdlogin")
    A<BaseResponse<LoginEntity>> loginWithPassword(@Body S body);

    /**
     * 验证码登录
     */
    @POST("auth/yzmlogin")
    A<BaseResponse<LoginEntity>> loginWithSmsCode(@Body S body);

    /**
     * As in the other signed GET calls, appid, timestamp and sign are sent as separate query
     * parameters. A null among them is left out of the URL.
     */
    @GET("auth/wxapplogin")
    A<BaseResponse<LoginEntity>> loginWithWechat(@Query("appid") String appid,
                                                 @Query("code") String code,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("sign") String sign);

    /**
     * 发送验证码
     */
    @GET("common/sendyzm")
    A<BaseResponse> sendVerificationCode(@Query("appid") String appid,
                                         @Query("mobile") String mobile,
                                         @Query("timestamp") String timestamp,
                                         @Query("sign") String sign);

    @POST("auth/bindinfo")
    A<BaseResponse> bindAccountInfo(@Body S body);


    /**
     * 添加账户
     */
    @POST("accounts/add")
    A<BaseResponse> addAccount(@Body S body);


    /**
     * 忘记密码
     */
    @POST("auth/forgetpwd")
    A<BaseResponse> resetPassword(@Body S body);

    @POST("record/resend")
    A<BaseResponse> resendRecord(@Body S body);



    /**
     * The payload is a plain list. Paged calls such as getSendRecordList wrap their results in an
     * entity instead.
     */
    @GET("user/allzh")
    A<BaseResponse<List<AllAccountsEntity>>>  getAllAccounts(@Query("appid") String appid,
                                                                     @Query("timestamp") String timestamp,
                                                                     @Query("sign") String sign);

    /**
     * sign_id and sign are different query names. Both are String, so swapped arguments still
     * compile.
     */
    @GET("muban/delsign")
    A<BaseResponse> deleteSign(@Query("appid") String appid,
                               @Query("sign_id") String sign_id,
                               @Query("timestamp") String timestamp,
                               @Query("sign") String sign);

    @POST("muban/editsign")
    A<BaseResponse> editSign(@Body S body);

    @POST("muban/addsign")
    A<BaseResponse> addSign(@Body S body);

    /**
     * The same muban/signlists path is also called with GET by getSignList. Keep both methods in
     * step if the path changes.
     */
    @POST("muban/signlists")
    A<BaseResponse<List<SignListEntity>>> querySignLists(@Body S body);




    /**
     * This shares HomeAdvEntity with getRecordSyncCount, so a field change in that entity affects
     * both calls.
     */
    @GET("common/syadv")
    A<BaseResponse<HomeAdvEntity>> getHomeAdvert(@QueryMap Map<String, Object> params);


    /**
     * 获取认证状态
     */
    @GET("userauth/getstate")
    A<BaseResponse<AuthStateEntity>> getAuthState(@Query("appid") String appid,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("sign") String sign);

    /**
     * 批次列表
     *
     * @param page 需要查询的页码数
     */
    @GET("record/picilists")
    A<BaseResponse<BatchSendEntity>> getBatchSendList(@Query("appid") String appid,
                                                      @Query("pici") String pici,
                                                      @Query("page") String page,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("sign") String sign);

    /**
     * 模版列表接口
     */
    @GET("muban/lists")
    A<BaseResponse<TemplateListEntity>> getTemplateList(@Query("appid") String appid,
                                                        @Query("type") String type,
                                                        @Query("name") String name,
                                                        @Query("account") String account,
                                                        @Query("page") String page,
                                                        @Query("from_msg") String from_msg,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("sign") String sign);

    /**
     * record/lists is declared three times: here with explicit filters, in getSendRecordPage with
     * a map, and in getSendRecordsV2 parsing SendRecordEntity2. page is a String, so the caller
     * formats the number.
     */
    @GET("record/lists")
    A<BaseResponse<SendRecordEntity>> getSendRecordList(@Query("appid") String appid,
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


    @POST("user/editinfo")
    A<BaseResponse> editUserInfo(@Body S body);

    @GET("record/replydetail")
    A<BaseResponse<UserReplyDetailsEntity>> getReplyDetail(@QueryMap Map<String, Objects> params);


    /**
     * 添加草稿
     */
    @POST("caogao/add")
    A<BaseResponse> addDraft(@Body S body);


    /**
     * 发送草稿
     */
    @POST("caogao/send")
    A<BaseResponse> sendDraft(@Body S body);

    /**
     * This is the same POST to caogao/send as sendDraft. At the HTTP level the two are
     * interchangeable.
     */
    @POST("caogao/send")
    A<BaseResponse> sendDraftMessage(@Body S body);

    /**
     * Filters and paging come only from the map. No default query values are added here.
     */
    @GET("caogao/lists")
    A<BaseResponse<CaoGaoEntity>> getDraftList(@QueryMap Map<String, Object> params);


    /**
     * 获取用户设置
     */
    @GET("user/setup")
    A<BaseResponse<List<UserSettingListEntity>>> getUserSettings(@QueryMap Map<String, Object> params);


    /**
     * 修改登陆密码
     */
    @POST("user/editpwd")
    A<BaseResponse> changePassword(@Body S body);

    /**
     * 获取账户列表
     */
    @GET("accounts/lists")
    A<BaseResponse<List<SunAccountsEntity>>> getSubAccounts(@Query("appid") String appid,
                                                            @Query("mobile") String mobile,
                                                            @Query("timestamp") String timestamp,
                                                            @Query("sign") String sign);

    /**
     * 获取分组列表
     */
    @GET("kehu/addkh")
    A<BaseResponse<List<GourpEntity>>> getGroupList(@Query("appid") String appid,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("sign") String sign);

    /**
     * 获取账户规则列表
     */
    @GET("accounts/rulelists")
    A<BaseResponse<List<AccountRuleEntity>>> getAccountRules(@Query("appid") String appid,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("sign") String sign);

    /**
     * 获取账号的规则列表
     */
    @GET("accounts/rulelists")
    A<BaseResponse> getAccountRulesByMobile(@Query("appid") String appid,
                                            @Query("mobile") String mobile,
                                            @Query("timestamp") String timestamp,
                                            @Query("sign") String sign);

    /**
     * 编辑账户
     */
    @POST("accounts/edit")
    A<BaseResponse> editAccount(@Body S body);

    /**
     * 删除账户
     */
    @GET("accounts/del")
    A<BaseResponse> deleteAccount(@Query("appid") String appid,
                                  @Query("mobile") String mobile,
                                  @Query("timestamp") String timestamp,
                                  @Query("sign") String sign);

    /**
     * 删除草稿
     */
    @GET("caogao/del")
    A<BaseResponse> deleteDraft(@QueryMap Map<String, Object> params);


    /**
     * 修改草稿
     */
    @POST("caogao/edit")
    A<BaseResponse> editDraft(@Body S body);

    @GET("caogao/detail")
    A<BaseResponse<CaoGaoDetailsEntity>> getDraftDetail(@QueryMap Map<String, Object> params);

    /**
     * 消息列表
     */
    @GET("msg/lists")
    A<BaseResponse<MessageListEntity>> getMessageList(@QueryMap Map<String, Object> params);

    @GET("msg/unreadnums")
    A<BaseResponse<getMessageNumEntity>> getUnreadMessageCount(@QueryMap Map<String, Object> params);

    /**
     * 模板置顶
     */
    @POST("muban/settop")
    A<BaseResponse> setTemplateTop(@Body S body);

    /**
     * 删除模板
     */
    @GET("muban/del")
    A<BaseResponse> deleteTemplate(@Query("appid") String appid,
                                   @Query("muban_id") String muban_id,
                                   @Query("timestamp") String timestamp,
                                   @Query("sign") String sign);

    /**
     * 获取账号绑定信息（第三方登陆信息）
     */
    @GET("user/oauthlists")
    A<BaseResponse<List<BindListEntity>>> getOAuthBindings(@QueryMap Map<String, Object> params);


    /**
     * 解除绑定
     */
    @GET("user/oauthunbind")
    A<BaseResponse> unbindOAuth(@QueryMap Map<String, Object> params);


    @POST("muban/add")
    A<BaseResponse> addTemplate(@Body S body);

    @POST("muban/edit")
    A<BaseResponse> editTemplate(@Body S body);

    /**
     * 获取账号使用记录
     */
    @GET("user/uselists")
    A<BaseResponse<ProtifDetailsEntity>> getUsageList(@QueryMap Map<String, Object> params);

    /**
     * 获取用户信息
     */
    @GET("user/info")
    A<BaseResponse<MineMessageEntity>> getUserInfo(@QueryMap Map<String, Object> params);

    /**
     * 个人认证
     */
    @GET("userauth/grauthinfo")
    A<BaseResponse<PersonalAuthDataEntity>> getPersonalAuthInfo(@QueryMap Map<String, Object> params);

    /**
     * 查看版本
     */
    @GET("common/version")
    A<BaseResponse<CheckVersionEntity>> getVersionInfo(@QueryMap Map<String, Object> params);

    /**
     * 获取认证申请信息
     */
    @GET("userauth/qyauthinfo")
    A<BaseResponse<PersonalAuthDataEntity>> getEnterpriseAuthInfo(@QueryMap Map<String, Object> params);

    /**
     * 反馈意见
     */
    @POST("user/yjfk")
    A<BaseResponse> submitFeedback(@Body S body);

    /**
     * 设置用户设置
     */
    @POST("user/set")
    A<BaseResponse> setUserSettings(@Body S body);

    /**
     * 充值余额
     */
    @POST("chongzhi/selfcz")
    A<BaseResponse<RechangeEntity>> selfRecharge(@Body S body);

    /**
     * 充值支付
     */
    @POST("chongzhi/pay")
    A<BaseResponse<RechangeEntity>> payRecharge(@Body S body);

    /**
     * 充值其他人
     */
    @POST("chongzhi/othercz")
    A<BaseResponse<RechangeEntity>> otherRecharge(@Body S body);

    /**
     * 收益列表
     */
    @GET("profit/lists")
    A<BaseResponse<ProtifDatials2Entity>> getProfitList(@QueryMap Map<String, Object> params);

    /**
     * 充值列表
     */
    @GET("chongzhi/lists")
    A<BaseResponse<RechangeRecordEntity>> getRechargeRecords(@QueryMap Map<String, Object> params);

    /**
     * 充值金额
     */
    @GET("chongzhi/mzlist")
    A<BaseResponse<List<RechangeListMoney>>> getRechargeAmounts(@Query("appid") String appid,
                                                                @Query("timestamp") String timestamp,
                                                                @Query("sign") String sign);

    /**
     * 获取可提现余额信息
     */
    @GET("profit/txinfo")
    A<BaseResponse<WithdrwaInfoEntity>> getWithdrawInfo(@QueryMap Map<String, Object> params);

    /**
     * 保存提现的账户信息
     */
    @POST("profit/savetxinfo")
    A<BaseResponse> saveWithdrawInfo(@Body S body);


    /**
     * 获取我的团队
     */
    @GET("user/teamlists")
    A<BaseResponse<MineTeamEntity>> getTeamList(@QueryMap Map<String, Objects> params);

    /**
     * 发送消息
     */
    @POST("user/sendmsg")
    A<BaseResponse> sendUserMessage(@Body S body);

    /**
     * 获取消息详情
     */
    @GET("msg/xqlists")
    A<BaseResponse<SecondMessageEntity>> getMessageDetails(@QueryMap Map<String, Object> params);

    /**
     * 我的收益
     */
    @GET("profit/myprofit")
    A<BaseResponse<MineprotifyEntity>> getMyProfit(@QueryMap Map<String, Objects> params);

    /**
     * 提交申请
     */
    @POST("profit/applytx")
    A<BaseResponse> applyWithdraw(@Body S body);


    /**
     * 回复列表
     */
    @GET("record/replylists")
    A<BaseResponse<ReplyListEntity>> getReplyList(@QueryMap Map<String, Objects> params);

    /**
     * 添加回复
     */
    @POST("record/addreply")
    A<BaseResponse> addReply(@Body S body);

    /**
     * 编辑客户
     */
    @GET("kehu/editkh")
    A<BaseResponse> getCustomerEditForm(@QueryMap Map<String, Object> params);

    /**
     * 添加客户
     */
    @POST("kehu/addkh")
    A<BaseResponse> addCustomer(@Body S body);

    /**
     * 绑定邀请码
     */
    @FormUrlEncoded
    @POST("user/bindyqm")
    A<BaseResponse> bindInviteCode(@FieldMap Map<String, String> params);

    /**
     * Personal and enterprise auth are submitted to separate paths (addgrauth, addqyauth). Both
     * are read back as PersonalAuthDataEntity, through getPersonalAuthInfo and
     * getEnterpriseAuthInfo.
     */
    @POST("userauth/addgrauth")
    A<BaseResponse> submitPersonalAuth(@Body S body);

    /**
     * This is the GET twin of querySignLists on muban/signlists, with parameters taken from a map.
     */
    @GET("muban/signlists")
    A<BaseResponse<List<SignListEntity>>> getSignList(@QueryMap Map<String, Object> params);


    /**
     * This parses HomeAdvEntity, the same type as getHomeAdvert.
     */
    @GET("record/sycount")
    A<BaseResponse<HomeAdvEntity>> getRecordSyncCount(@QueryMap Map<String, Object> params);

    /**
     * 发送记录
     */
    @GET("record/lists")
    A<BaseResponse<SendRecordEntity>> getSendRecordPage(@QueryMap Map<String, Object> params);

    /**
     * This is the third record/lists mapping. Only the entity type differs, so the method chosen
     * decides how the same response is parsed.
     */
    @GET("record/lists")
    A<BaseResponse<SendRecordEntity2>> getSendRecordsV2(@QueryMap Map<String, Object> params);

    /**
     * 黑名单列表
     */
    @GET("kehu/blacklists")
    A<BaseResponse<List<String>>> getBlacklist(@QueryMap Map<String, Object> params);

    /**
     * 获取分组列表
     */
    @GET("kehu/groups")
    A<BaseResponse<List<newGourpEntity>>> getCustomerGroups(@QueryMap Map<String, Object> params);

    /**
     * kehu/lists returns a wrapper entity, while queryCustomers and getKhDetails return
     * KhListEntity lists directly.
     */
    @GET("kehu/lists")
    A<BaseResponse<NewKhListEntity>> getCustomerList(@QueryMap Map<String, Object> params);

    /**
     * 筛选客户列表
     */
    @POST("kehu/kehu")
    A<BaseResponse<List<KhListEntity>>> queryCustomers(@Body S body);

    /**
     * 批量转移分组
     */
    @POST("kehu/batcheditgroup")
    A<BaseResponse> editCustomerGroupBatch(@Body S body);

    /**
     * 批量删除客户
     */
    @POST("kehu/batchdel")
    A<BaseResponse> deleteCustomerBatch(@Body S body);

    /**
     * 删除客户分组
     */
    @GET("kehu/delgroup")
    A<BaseResponse> deleteGroup(@QueryMap Map<String, Object> params);

    /**
     * The payload is a list of plain strings, as in getBlacklist.
     */
    @GET("kehu/sendlists")
    A<BaseResponse<List<String>>> getSentCustomerLists(@QueryMap Map<String, Object> params);

    /**
     * 添加分组
     */
    @POST("kehu/addgroup")
    A<BaseResponse> addCustomerGroup(@Body S body);

    @POST("userauth/addqyauth")
    A<BaseResponse> submitEnterpriseAuth(@Body S body);

    /**
     * This POSTs a body to fetch data and parses the same KhListEntity list as queryCustomers.
     */
    @POST("kehu/khdetail")
    A<BaseResponse<List<KhListEntity>>> getKhDetails(@Body S body);

    @POST("record/add")
    A<BaseResponse> addRecord(@Body S body);

    /**
     * This is a POST on kehu/editkh. getCustomerEditForm calls the same path with GET.
     */
    @POST("kehu/editkh")
    A<BaseResponse> editKh1(@Body S body);

    /**
     * This is the bulk add. Single adds POST to kehu/addkh, a path that getGroupList also calls
     * with GET.
     */
    @POST("kehu/addbatch")
    A<BaseResponse> addbatch(@Body S body);

    /**
     * 上传图片
     */
    @Multipart
    @POST("upload/image")
    A<V> uploadImage(@PartMap Map<String, Object> description, @Part J.b_2 img);

    /**
     * 上传多张图片
     *
     * @param partList 图片文件列表
     */
    @Multipart
    @POST
    A<BaseResponse> uploadSickCircleFiles(@Query("sickCircleId") String sickCircleId, @Part List<J.b_2> partList);

}
