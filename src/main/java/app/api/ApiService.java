package app.api;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.entity.AccountRuleEntity;
import com.renrobex.yunmagpie.entity.AllAccountsEntity;
import com.renrobex.yunmagpie.entity.AuthStateEntity;
import com.renrobex.yunmagpie.entity.BatchSendEntity;
import com.renrobex.yunmagpie.entity.CaoGaoDetailsEntity;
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
import com.renrobex.yunmagpie.entity.UserReplyDetailsEntity;
import com.renrobex.yunmagpie.entity.UserSettingListEntity;
import com.renrobex.yunmagpie.entity.WithdrwaInfoEntity;
import com.renrobex.yunmagpie.entity.getMessageNumEntity;
import com.renrobex.yunmagpie.entity.home.PersonalAuthDataEntity;
import com.renrobex.yunmagpie.entity.newGourpEntity;
import com.renrobex.yunmagpie.http.BaseResponse;

import f.a.e.a_2;
import f.a.e.g_2;

import i.S;

import java.util.List;
import java.util.Map;

/**
 * Every method returns void, so results arrive only through the callbacks. onSuccess gets a
 * BaseResponse typed to the expected payload, and onError gets a Throwable.
 */
public interface ApiService {

    /**
     * The request body is built by the caller, and no login fields are passed separately.
     */
    void loginWithBody(@NonNull S body, @NonNull g_2<BaseResponse<LoginEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    /**
     * url is supplied by the caller. All four strings and both callbacks are marked non-null.
     */
    void loginByCode(@NonNull String url, @NonNull String phone, @NonNull String test_phone, @NonNull String code, @NonNull g_2<BaseResponse<LoginEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    /**
     * This answers with the same LoginEntity payload as login.
     */
    void refreshToken(@NonNull S body, @NonNull g_2<BaseResponse<LoginEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    /**
     * Calls that take a Map pass the parameters through as given, and neither keys nor value types
     * are checked by this interface.
     */
    void loadBanners(@NonNull Map params, @NonNull g_2<BaseResponse<HomeAdvEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    void loadHomeAdvs(@NonNull Map params, @NonNull g_2<BaseResponse<HomeAdvEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    // 账户
    void loadAccountRules(String url, String corp_id, String face_token, @NonNull g_2<BaseResponse<List<AccountRuleEntity>>> onSuccess, @NonNull g_2<Throwable> onError);

    void loadAllAccounts(String url, String corp_id, String face_token, @NonNull g_2<BaseResponse<List<AllAccountsEntity>>> onSuccess, @NonNull g_2<Throwable> onError);

    void loadAuthState(String url, String corp_id, String face_token, @NonNull g_2<BaseResponse<AuthStateEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    void loadSubAccounts(String url, String corp_id, String resp_code, String face_token, @NonNull g_2<BaseResponse<List<SunAccountsEntity>>> onSuccess, @NonNull g_2<Throwable> onError);

    void loadPersonalAuth(@NonNull Map params, @NonNull g_2<BaseResponse<PersonalAuthDataEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    void loadSendRecord(@NonNull Map params, @NonNull g_2<BaseResponse<SendRecordEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    void loadSendRecord2(@NonNull Map params, @NonNull g_2<BaseResponse<SendRecordEntity2>> onSuccess, @NonNull g_2<Throwable> onError);

    /**
     * Every field here is a plain String, so swapping two arguments still compiles. Keep the
     * declared order at each call site.
     */
    void submitSendRequest(String url, String task_id, String auth_id, String client_id, String client_path, String send_content, String star_level, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    void submitBatchSend(String url, String client_id_str, String groups, String face_token, String group_info, @NonNull g_2<BaseResponse<BatchSendEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    /**
     * The eleven String parameters come in a fixed order, so a misplaced argument still compiles
     * and is sent under the wrong field.
     */
    void submitSendRecord(String url, String client_id_str, String groups, String all_groups, String face_token, String task_id, String real_name, String content, String big_label, String sms_label, String design_time, @NonNull g_2<BaseResponse<SendRecordEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    // 或取个人信息
    void loadMineProfile(@NonNull Map params, @NonNull g_2<BaseResponse<MineprotifyEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    void submitAvatar(@NonNull S body, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    /**
     * This is the same BaseResponse as the imported one, written with its full name.
     */
    void submitUpdate(@NonNull S body, @NonNull g_2<com.renrobex.yunmagpie.http.BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    void loadTextList(@NonNull Map params, @NonNull g_2<BaseResponse<List<String>>> onSuccess, @NonNull g_2<Throwable> onError);

    void submitFeedback(@NonNull S body, @NonNull g_2<com.renrobex.yunmagpie.http.BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    void submitRead(@NonNull S body, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    void loadMineMessage(@NonNull Map params, @NonNull g_2<BaseResponse<MineMessageEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    void loadSecondMessage(@NonNull Map params, @NonNull g_2<BaseResponse<SecondMessageEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    void submitRename(@NonNull S body, @NonNull g_2<com.renrobex.yunmagpie.http.BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    void submitRemark(@NonNull S body, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    // 签名
    void loadSignList(@NonNull Map params, @NonNull g_2<BaseResponse<List<SignListEntity>>> onSuccess, @NonNull g_2<Throwable> onError);

    /**
     * None of the parameters here is marked non-null.
     */
    void submitSign(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitVerify(@NonNull S body, g_2<com.renrobex.yunmagpie.http.BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    // 提现
    void loadWithdrawInfo(@NonNull Map params, @NonNull g_2<BaseResponse<WithdrwaInfoEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    void submitCheck(@NonNull S body, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    void submitAgree(@NonNull S body, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    void submitReject(@NonNull S body, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    /**
     * The id, the api type and the token go as separate strings instead of a body.
     */
    void submitUnbind(String attest_id, String api_type, String face_token, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    /**
     * image_type is passed apart from the body, so the body does not need to carry it.
     */
    void uploadFile(String image_type, @NonNull S body, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    void submitAuth(@NonNull S body, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    void submitConfirm(@NonNull S body, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    /**
     * The payment parameters travel as a Map, not as a prebuilt body.
     */
    void submitPayment(@NonNull Map params, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    void submitCancel(@NonNull S body, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    void submitRetry(@NonNull S body, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    void submitRevoke(@NonNull S body, @NonNull g_2<BaseResponse> onSuccess, @NonNull g_2<Throwable> onError);

    // 认证数据
    void loadAuthData(@NonNull Map params, @NonNull g_2<BaseResponse<PersonalAuthDataEntity>> onSuccess, @NonNull g_2<Throwable> onError);

    /**
     * title_type comes first, before the ids and the token. Keep this order when calling.
     */
    void bindAccount(String title_type, String client_id_str, String attest_id, String face_token, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    /**
     * This takes a prebuilt body rather than a Map, just like loadCustomersPage, and both return a
     * list of KhListEntity.
     */
    void loadCustomers(S params, g_2<BaseResponse<List<KhListEntity>>> onSuccess, g_2<Throwable> onError);

    void loadDraftDetails(Map params, g_2<BaseResponse<CaoGaoDetailsEntity>> onSuccess, g_2<Throwable> onError);

    void loadCustomersPage(S params, g_2<BaseResponse<List<KhListEntity>>> onSuccess, g_2<Throwable> onError);

    // 分组-(分组列表)
    void loadGroupList(String admin, String title_type, String face_token, g_2<BaseResponse<List<GourpEntity>>> onSuccess, g_2<Throwable> onError);

    void submitStatus(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void loadReplyList(Map params, g_2<BaseResponse<ReplyListEntity>> onSuccess, g_2<Throwable> onError);

    void loadReplyDetails(Map params, g_2<BaseResponse<UserReplyDetailsEntity>> onSuccess, g_2<Throwable> onError);

    void loadSuggestions(Map params, g_2<BaseResponse<List<String>>> onSuccess, g_2<Throwable> onError);

    void loadMessages(Map params, g_2<BaseResponse<MessageListEntity>> onSuccess, g_2<Throwable> onError);

    void submitForm(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    // 获取版本信息
    void loadVersion(Map params, g_2<BaseResponse<CheckVersionEntity>> onSuccess, g_2<Throwable> onError);

    void requestOrder(S body, g_2<BaseResponse<RechangeEntity>> onSuccess, g_2<Throwable> onError);

    void requestRecharge(S body, g_2<BaseResponse<RechangeEntity>> onSuccess, g_2<Throwable> onError);

    /**
     * The recharge amounts come back as a list, one entry per option.
     */
    void loadRechargeMoneys(String title_type, String uid, String face_token, g_2<BaseResponse<List<RechangeListMoney>>> onSuccess, g_2<Throwable> onError);

    void submitRecharge(@NonNull Map params, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitMark(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitReport(Map params, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitParams(Map params, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitSync(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitArchive(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    // 顾客列表
    void loadCustomerList(Map params, g_2<BaseResponse<NewKhListEntity>> onSuccess, g_2<Throwable> onError);

    void requestPayment(S body, g_2<BaseResponse<RechangeEntity>> onSuccess, g_2<Throwable> onError);

    void loadRechargeRecords(@NonNull Map params, g_2<BaseResponse<RechangeRecordEntity>> onSuccess, g_2<Throwable> onError);

    /**
     * Two profit-detail calls return different payload types, so each caller must pick the one
     * whose entity it parses.
     */
    void loadProfitDetails(Map params, g_2<BaseResponse<ProtifDetailsEntity>> onSuccess, g_2<Throwable> onError);

    void loadProfitDetails2(Map params, g_2<BaseResponse<ProtifDatials2Entity>> onSuccess, g_2<Throwable> onError);

    void submitLogout(S params, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void loadUserSettings(Map params, g_2<BaseResponse<List<UserSettingListEntity>>> onSuccess, g_2<Throwable> onError);

    void submitSetting(S params, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitClose(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitLock(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitOpen(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitToggle(Map params, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitReset(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitRemove(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void loadGroups(Map params, g_2<BaseResponse<List<newGourpEntity>>> onSuccess, g_2<Throwable> onError);

    void loadMessageCount(Map params, g_2<BaseResponse<getMessageNumEntity>> onSuccess, g_2<Throwable> onError);

    void submitBind(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitDelete(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    /**
     * req_url selects the endpoint, and id_name and id_value form one name and value pair sent
     * with face_token.
     */
    void modifyItem(String req_url, String id_name, String id_value, String face_token, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    /**
     * post_str is sent as one prepared string together with face_token.
     */
    void modifyInfo(String url, String post_str, String face_token, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitProfile(@NonNull Map params, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    /**
     * This method takes no request. total sets the count, onTick receives Long values, onComplete
     * is an a_2 rather than a g_2, and onError still receives a Throwable.
     */
    void startCountdown(int total, a_2 onComplete, g_2<Long> onTick, g_2<Throwable> onError);

    void submitExport(Map params, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    void submitAction(S body, g_2<BaseResponse> onSuccess, g_2<Throwable> onError);

    /**
     * Everything here is marked non-null, including both callbacks.
     */
    void loadTeam(@NonNull Map params, @NonNull g_2<BaseResponse<MineTeamEntity>> onSuccess, @NonNull g_2<Throwable> onError);
}
