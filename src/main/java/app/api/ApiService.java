/*
 * Declares the app's request operations as void methods that report their outcome through
 * callbacks. Every method takes a Consumer<Throwable> for failures, and all but startCountdown
 * take a Consumer of BaseResponse whose type argument fixes how the success payload is typed.
 * Request input comes in one of three shapes: a raw Map of parameters, a prepared okhttp
 * RequestBody, or separate String fields that the implementation must assemble itself. Many of the
 * String forms carry a face_token alongside their other fields. Nothing here says which thread the
 * callbacks run on; that is left to the implementing class.
 */
package app.api;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.entity.AccountRuleEntity;
import com.renrobex.yunmagpie.entity.AllAccountsEntity;
import com.renrobex.yunmagpie.entity.AuthStateEntity;
import com.renrobex.yunmagpie.entity.BatchSendEntity;
import com.renrobex.yunmagpie.entity.BindListEntity;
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
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.entity.UserReplyDetailsEntity;
import com.renrobex.yunmagpie.entity.UserSettingListEntity;
import com.renrobex.yunmagpie.entity.WithdrwaInfoEntity;
import com.renrobex.yunmagpie.entity.getMessageNumEntity;
import com.renrobex.yunmagpie.entity.home.PersonalAuthDataEntity;
import com.renrobex.yunmagpie.entity.newGourpEntity;
import com.renrobex.yunmagpie.http.BaseResponse;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

public interface ApiService {

    /**
     * Has exactly the same signature as login: both take a prebuilt RequestBody and yield a
     * LoginEntity payload, so only the name tells them apart.
     */
    void loginWithBody(@NonNull RequestBody body, @NonNull Consumer<BaseResponse<LoginEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * Unlike the body-based logins, this one takes the url and the phone, test_phone and code
     * values as separate Strings for the implementation to send.
     */
    void loginByCode(@NonNull String url, @NonNull String phone, @NonNull String test_phone, @NonNull String code, @NonNull Consumer<BaseResponse<LoginEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    void login(@NonNull RequestBody body, @NonNull Consumer<BaseResponse<LoginEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * loadBanners and loadHomeAdvs both yield HomeAdvEntity from a raw Map, so code that handles
     * one payload can handle the other.
     */
    void loadBanners(@NonNull Map params, @NonNull Consumer<BaseResponse<HomeAdvEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * Consumer and Action here are RxJava 2 types whose accept and run may throw checked
     * exceptions, so callback lambdas can throw without wrapping them.
     */
    void loadHomeAdvs(@NonNull Map params, @NonNull Consumer<BaseResponse<HomeAdvEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    // 账户
    void loadAccountRules(String url, String corp_id, String face_token, @NonNull Consumer<BaseResponse<List<AccountRuleEntity>>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * loadAllAccounts returns a List payload, while loadAuthState returns a single AuthStateEntity
     * from the same url, corp_id and face_token inputs.
     */
    void loadAllAccounts(String url, String corp_id, String face_token, @NonNull Consumer<BaseResponse<List<AllAccountsEntity>>> onSuccess, @NonNull Consumer<Throwable> onError);

    void loadAuthState(String url, String corp_id, String face_token, @NonNull Consumer<BaseResponse<AuthStateEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * Adds resp_code to the account inputs. Its List<SunAccountsEntity> payload uses the row type
     * that SharedAccountClickListener casts its adapter items to.
     */
    void loadSubAccounts(String url, String corp_id, String resp_code, String face_token, @NonNull Consumer<BaseResponse<List<SunAccountsEntity>>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * loadPersonalAuth and loadAuthData both produce PersonalAuthDataEntity from a raw Map.
     */
    void loadPersonalAuth(@NonNull Map params, @NonNull Consumer<BaseResponse<PersonalAuthDataEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * The two send-record loaders take the same raw Map but parse into different entities,
     * SendRecordEntity and SendRecordEntity2, so choosing the wrong one changes the payload type.
     */
    void loadSendRecord(@NonNull Map params, @NonNull Consumer<BaseResponse<SendRecordEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    void loadSendRecord2(@NonNull Map params, @NonNull Consumer<BaseResponse<SendRecordEntity2>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * The arguments are positional Strings, so swapping two of them still compiles; callers must
     * match this order exactly.
     */
    void loadTemplateList(String url, String task_id, String auth_id, String client_id, String client_path, String send_content, String star_level, @NonNull Consumer<BaseResponse<TemplateListEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * groups and group_info are passed as prebuilt Strings, so any collection must be turned into
     * a String by the caller before the call.
     */
    void submitBatchSend(String url, String client_id_str, String groups, String face_token, String group_info, @NonNull Consumer<BaseResponse<BatchSendEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * Takes eleven String arguments in fixed order, and its success payload reuses
     * SendRecordEntity, the same type loadSendRecord returns.
     */
    void submitSendRecord(String url, String client_id_str, String groups, String all_groups, String face_token, String task_id, String real_name, String content, String big_label, String sms_label, String design_time, @NonNull Consumer<BaseResponse<SendRecordEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    // 或取个人信息
    void loadMineProfile(@NonNull Map params, @NonNull Consumer<BaseResponse<MineprotifyEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * The raw BaseResponse leaves the success payload untyped, so callers that need its data must
     * cast it.
     */
    void submitAvatar(@NonNull RequestBody body, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * The fully qualified BaseResponse is the same class as the imported one, so this is the same
     * raw type that submitAvatar uses.
     */
    void updatePassword(@NonNull RequestBody body, @NonNull Consumer<com.renrobex.yunmagpie.http.BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * loadTextList and loadSuggestions both yield a List<String> from a Map.
     */
    void loadTextList(@NonNull Map params, @NonNull Consumer<BaseResponse<List<String>>> onSuccess, @NonNull Consumer<Throwable> onError);

    void submitFeedback(@NonNull RequestBody body, @NonNull Consumer<com.renrobex.yunmagpie.http.BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    void submitRead(@NonNull RequestBody body, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    void loadMineMessage(@NonNull Map params, @NonNull Consumer<BaseResponse<MineMessageEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    void loadSecondMessage(@NonNull Map params, @NonNull Consumer<BaseResponse<SecondMessageEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    void updateSign(@NonNull RequestBody body, @NonNull Consumer<com.renrobex.yunmagpie.http.BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    void submitRemark(@NonNull RequestBody body, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    // 签名
    void loadSignList(@NonNull Map params, @NonNull Consumer<BaseResponse<List<SignListEntity>>> onSuccess, @NonNull Consumer<Throwable> onError);

    void submitSign(RequestBody body, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void createSign(@NonNull RequestBody body, Consumer<com.renrobex.yunmagpie.http.BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    // 提现
    void loadWithdrawInfo(@NonNull Map params, @NonNull Consumer<BaseResponse<WithdrwaInfoEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    void addTemplate(@NonNull RequestBody body, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    void sendReply(@NonNull RequestBody body, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    void addGroup(@NonNull RequestBody body, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * Identifies its target by attest_id plus an api_type string rather than by a body or a Map.
     */
    void deleteTemplate(String attest_id, String api_type, String face_token, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * image_type is passed as its own argument, separate from the upload body.
     */
    void uploadFile(String image_type, @NonNull RequestBody body, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    void submitAuth(@NonNull RequestBody body, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    void sendDraft(@NonNull RequestBody body, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * Takes a Map and returns an untyped payload, unlike requestOrder, requestRecharge and
     * requestPayment, which take a RequestBody and return RechangeEntity.
     */
    void submitPayment(@NonNull Map params, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    void registerAccount(@NonNull RequestBody body, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    void resendRecords(@NonNull RequestBody body, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    void updateTemplate(@NonNull RequestBody body, @NonNull Consumer<BaseResponse> onSuccess, @NonNull Consumer<Throwable> onError);

    // 认证数据
    void loadAuthData(@NonNull Map params, @NonNull Consumer<BaseResponse<PersonalAuthDataEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * BaseResponse<Object> types the payload only as Object, so any use of its data needs a cast.
     */
    void sendSmsCode(String title_type, String client_id_str, String attest_id, String face_token, Consumer<BaseResponse<Object>> onSuccess, Consumer<Throwable> onError);

    /**
     * loadCustomers and loadCustomersPage have identical signatures and both yield
     * List<KhListEntity>; only the name tells them apart.
     */
    void loadCustomers(RequestBody params, Consumer<BaseResponse<List<KhListEntity>>> onSuccess, Consumer<Throwable> onError);

    void loadDraftDetails(Map params, Consumer<BaseResponse<CaoGaoDetailsEntity>> onSuccess, Consumer<Throwable> onError);

    void loadCustomersPage(RequestBody params, Consumer<BaseResponse<List<KhListEntity>>> onSuccess, Consumer<Throwable> onError);

    // 分组-(分组列表)
    void loadGroupList(String admin, String title_type, String face_token, Consumer<BaseResponse<List<GourpEntity>>> onSuccess, Consumer<Throwable> onError);

    void updateSubAccount(RequestBody body, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void loadReplyList(Map params, Consumer<BaseResponse<ReplyListEntity>> onSuccess, Consumer<Throwable> onError);

    void loadReplyDetails(Map params, Consumer<BaseResponse<UserReplyDetailsEntity>> onSuccess, Consumer<Throwable> onError);

    void loadSuggestions(Map params, Consumer<BaseResponse<List<String>>> onSuccess, Consumer<Throwable> onError);

    void loadMessages(Map params, Consumer<BaseResponse<MessageListEntity>> onSuccess, Consumer<Throwable> onError);

    void createSubAccount(RequestBody body, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    // 获取版本信息
    void loadVersion(Map params, Consumer<BaseResponse<CheckVersionEntity>> onSuccess, Consumer<Throwable> onError);

    /**
     * requestOrder, requestRecharge and requestPayment all take a RequestBody and yield
     * RechangeEntity.
     */
    void requestOrder(RequestBody body, Consumer<BaseResponse<RechangeEntity>> onSuccess, Consumer<Throwable> onError);

    void requestRecharge(RequestBody body, Consumer<BaseResponse<RechangeEntity>> onSuccess, Consumer<Throwable> onError);

    /**
     * Keyed by uid rather than corp_id, and yields a List<RechangeListMoney>.
     */
    void loadRechargeMoneys(String title_type, String uid, String face_token, Consumer<BaseResponse<List<RechangeListMoney>>> onSuccess, Consumer<Throwable> onError);

    void submitInviteCode(@NonNull Map params, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void saveDraft(RequestBody body, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void submitReport(Map params, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void deleteDraft(Map params, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void importContacts(RequestBody body, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void addDraft(RequestBody body, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    // 顾客列表
    void loadCustomerList(Map params, Consumer<BaseResponse<NewKhListEntity>> onSuccess, Consumer<Throwable> onError);

    void requestPayment(RequestBody body, Consumer<BaseResponse<RechangeEntity>> onSuccess, Consumer<Throwable> onError);

    void loadRechargeRecords(@NonNull Map params, Consumer<BaseResponse<RechangeRecordEntity>> onSuccess, Consumer<Throwable> onError);

    void loadProfitDetails(Map params, Consumer<BaseResponse<ProtifDetailsEntity>> onSuccess, Consumer<Throwable> onError);

    void loadProfitDetails2(Map params, Consumer<BaseResponse<ProtifDatials2Entity>> onSuccess, Consumer<Throwable> onError);

    void submitLogout(RequestBody params, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * Yields List<UserSettingListEntity>, the row type that SystemSettingClickListener reads
     * set_type from.
     */
    void loadUserSettings(Map params, Consumer<BaseResponse<List<UserSettingListEntity>>> onSuccess, Consumer<Throwable> onError);

    void setKhGroup(RequestBody params, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * editCustomer and addCustomer both take a RequestBody and return an Object-typed payload.
     */
    void editCustomer(RequestBody body, Consumer<BaseResponse<Object>> onSuccess, Consumer<Throwable> onError);

    void updateTemplateTop(RequestBody body, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void addCustomer(RequestBody body, Consumer<BaseResponse<Object>> onSuccess, Consumer<Throwable> onError);

    void deleteGroup(Map params, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void resetPassword(RequestBody body, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void submitRemove(RequestBody body, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * Differs from loadGroupList: it takes a Map and yields newGourpEntity rows instead of
     * GourpEntity.
     */
    void loadGroups(Map params, Consumer<BaseResponse<List<newGourpEntity>>> onSuccess, Consumer<Throwable> onError);

    void loadMessageCount(Map params, Consumer<BaseResponse<getMessageNumEntity>> onSuccess, Consumer<Throwable> onError);

    void bindAlipay(RequestBody body, Consumer<BaseResponse<Object>> onSuccess, Consumer<Throwable> onError);

    void deleteKh(RequestBody body, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * The caller chooses every part of this request: the target path plus the name and value of an
     * id field, all passed as Strings.
     */
    void modifyItem(String req_url, String id_name, String id_value, String face_token, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * post_str is sent as one prebuilt String rather than as a Map or a body.
     */
    void deleteSign(String url, String post_str, String face_token, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void unbindAccount(@NonNull Map params, Consumer<BaseResponse<Object>> onSuccess, Consumer<Throwable> onError);

    /**
     * This method takes no request. total sets the count, onTick receives Long values, onComplete
     * is an Action rather than a Consumer, and onError still receives a Throwable.
     */
    void startCountdown(int total, Action onComplete, Consumer<Long> onTick, Consumer<Throwable> onError);

    /**
     * Despite the get prefix, this returns void like every other member, and its result arrives
     * untyped through a raw BaseResponse.
     */
    void getDraftTimingList(Map params, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void sendNotice(RequestBody body, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void loadTeam(@NonNull Map params, @NonNull Consumer<BaseResponse<MineTeamEntity>> onSuccess, @NonNull Consumer<Throwable> onError);

    /**
     * Returns a List<BindListEntity> payload from a Map.
     */
    void queryBindList(@NonNull Map params, @NonNull Consumer<BaseResponse<List<BindListEntity>>> onSuccess, @NonNull Consumer<Throwable> onError);
}
