/*
 * Wraps the service from getApiService(), inherited from BaseApi, with one method per server call.
 * Each method returns the service's Observable without subscribing to it, adding schedulers or
 * mapping errors. Requests arrive in three shapes: a prepared okhttp RequestBody, a raw Map of
 * parameters, or positional Strings. Several String variants also put the static
 * YunMagpieApp.channel first as the appid. The class keeps no state of its own, and that static
 * channel, read at call time, is the only shared value it uses. Only submitPayment changes its
 * input, turning a Map into a JSON body through AppUtils before the call.
 */
package app.api;

import com.renrobex.yunmagpie.YunMagpieApp;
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

import app.base.BaseApi;
import app.util.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

// Forwards each request to the API service.
public class ApiRepository extends BaseApi {

    /**
     * Four methods are typed to RechangeEntity. This one goes through selfRecharge,
     * fetchRechargeDetail uses otherRecharge, and fetchRechargeInfo and submitPayment both end in
     * payRecharge.
     */
    public Observable<BaseResponse<RechangeEntity>> fetchRecharge(RequestBody body) {
        return getApiService().selfRecharge(body);
    }

    /**
     * fetchKhListByCode declares the same List<KhListEntity> result but calls queryCustomers, so
     * the compiler treats the two alike and only the server call tells them apart.
     */
    public Observable<BaseResponse<List<KhListEntity>>> fetchKhList(RequestBody body) {
        return getApiService().getKhDetails(body);
    }

    /**
     * This method and the others typed to a raw BaseResponse leave the payload type unchecked, so
     * any data a caller reads from the response has to be cast by that caller.
     */
    public Observable<BaseResponse> removeSendRecord(RequestBody body) {
        return getApiService().resendRecord(body);
    }

    public Observable<BaseResponse> updateSetting(RequestBody body) {
        return getApiService().setUserSettings(body);
    }

    public Observable<BaseResponse> cancelSend(RequestBody body) {
        return getApiService().sendDraft(body);
    }

    public Observable<BaseResponse<List<SignListEntity>>> fetchSignList(RequestBody body) {
        return getApiService().querySignLists(body);
    }

    public Observable<BaseResponse> markRead(RequestBody body) {
        return getApiService().setTemplateTop(body);
    }

    public Observable<BaseResponse> fetchBalance(RequestBody body) {
        return getApiService().editKh1(body);
    }

    public Observable<BaseResponse> submitFeedback(RequestBody body) {
        return getApiService().submitFeedback(body);
    }

    /**
     * fetchLoginState has the same signature and LoginEntity result but goes through
     * loginWithSmsCode, and changePassword also yields LoginEntity, from loginWithWechat.
     */
    public Observable<BaseResponse<LoginEntity>> login(RequestBody body) {
        return getApiService().loginWithPassword(body);
    }

    public Observable<BaseResponse> saveDraft(RequestBody body) {
        return getApiService().addDraft(body);
    }

    public Observable<BaseResponse> fetchPhoneBind(RequestBody body) {
        return getApiService().bindAccountInfo(body);
    }

    /**
     * YunMagpieApp.channel is sent as the first argument, the appid. The paging and filter values
     * are Strings and pass through without any parsing or range check.
     */
    public Observable<BaseResponse<TemplateListEntity>> fetchTemplateList(String isPaging, String pageIndex, String pageSize, String fuzzy, String tag, String tagId, String userState) {
        return getApiService().getTemplateList(YunMagpieApp.channel, isPaging, pageIndex, pageSize, fuzzy, tag, tagId, userState);
    }

    public Observable<BaseResponse<LoginEntity>> fetchLoginState(RequestBody body) {
        return getApiService().loginWithSmsCode(body);
    }

    /**
     * The four Strings are forwarded in the order received, and no appid is added, unlike the
     * methods that read YunMagpieApp.channel.
     */
    public Observable<BaseResponse<LoginEntity>> changePassword(String phone, String oldPwd, String newPwd, String code) {
        return getApiService().loginWithWechat(phone, oldPwd, newPwd, code);
    }

    /**
     * uid, pageIndex and pageSize stay Strings, so an empty or non-numeric page value is not
     * caught here and is passed on unchanged.
     */
    public Observable<BaseResponse<List<AllAccountsEntity>>> fetchAllAccounts(String uid, String pageIndex, String pageSize) {
        return getApiService().getAllAccounts(uid, pageIndex, pageSize);
    }

    /**
     * The raw Map is handed over as it is. Its key and value types are unchecked, and it is not
     * copied here.
     */
    public Observable<BaseResponse> updateProfile(Map param) {
        return getApiService().unbindOAuth(param);
    }

    /**
     * isPaging is a String flag rather than a boolean, so its accepted values are whatever the
     * service expects, and none is checked here.
     */
    public Observable<BaseResponse<List<GourpEntity>>> fetchGroups(String isPaging, String pageIndex, String pageSize) {
        return getApiService().getGroupList(isPaging, pageIndex, pageSize);
    }

    /**
     * NewPages, pageindex and pagesize go out in that order, and nothing checks or fills them.
     */
    public Observable<BaseResponse<List<RechangeListMoney>>> fetchRechargeList(String NewPages, String pageindex, String pagesize) {
        return getApiService().getRechargeAmounts(NewPages, pageindex, pagesize);
    }

    /**
     * Callers do not pass the appid. It is prepended from YunMagpieApp.channel.
     */
    public Observable<BaseResponse> addFriend(String type, String name, String phone) {
        return getApiService().deleteTemplate(YunMagpieApp.channel, type, name, phone);
    }

    public Observable<BaseResponse> deleteMessage(RequestBody body) {
        return getApiService().editCustomerGroupBatch(body);
    }

    public Observable<BaseResponse> fetchRefund(RequestBody body) {
        return getApiService().saveWithdrawInfo(body);
    }

    public Observable<BaseResponse> fetchAuthState(RequestBody body) {
        return getApiService().submitEnterpriseAuth(body);
    }

    /**
     * The Map is passed straight to getCustomerGroups, so it must already hold every parameter
     * that call needs.
     */
    public Observable<BaseResponse<List<newGourpEntity>>> fetchNewGroups(Map param) {
        return getApiService().getCustomerGroups(param);
    }

    public Observable<BaseResponse<RechangeEntity>> fetchRechargeInfo(RequestBody body) {
        return getApiService().payRecharge(body);
    }

    public Observable<BaseResponse> markMessageRead(RequestBody body) {
        return getApiService().addReply(body);
    }

    public Observable<BaseResponse> cancelOrder(RequestBody body) {
        return getApiService().deleteCustomerBatch(body);
    }

    public Observable<BaseResponse> submitRegister(Map param) {
        return getApiService().bindInviteCode(param);
    }

    public Observable<BaseResponse> fetchCodeState(RequestBody body) {
        return getApiService().resetPassword(body);
    }

    public Observable<BaseResponse> fetchSettingsOld(RequestBody body) {
        return getApiService().editAccount(body);
    }

    public Observable<BaseResponse> refreshToken(RequestBody body) {
        return getApiService().changePassword(body);
    }

    public Observable<BaseResponse> fetchUnread(RequestBody body) {
        return getApiService().addCustomer(body);
    }

    public Observable<BaseResponse> fetchVersionTag(RequestBody body) {
        return getApiService().addSign(body);
    }

    public Observable<BaseResponse> fetchMineInfo(RequestBody body) {
        return getApiService().editUserInfo(body);
    }

    /**
     * The appid is the YunMagpieApp.channel value at the moment of the call, so a later change to
     * that static field affects only later calls. sign_id, timestamp and sign follow unchanged,
     * and no signature is computed here.
     */
    public Observable<BaseResponse> deleteSign(String sign_id, String timestamp, String sign) {
        return getApiService().deleteSign(YunMagpieApp.channel, sign_id, timestamp, sign);
    }

    public Observable<BaseResponse> fetchDetails(RequestBody body) {
        return getApiService().editDraft(body);
    }

    public Observable<BaseResponse<List<KhListEntity>>> fetchKhListByCode(RequestBody body) {
        return getApiService().queryCustomers(body);
    }

    /**
     * sendBatch declares the same SendRecordEntity payload but builds its request from eleven
     * Strings, while this one takes a Map. fetchSendRecord2 is the variant typed to
     * SendRecordEntity2.
     */
    public Observable<BaseResponse<SendRecordEntity>> fetchSendRecord(Map param) {
        return getApiService().getSendRecordPage(param);
    }

    /**
     * Same result type as fetchSignList, but this one takes a Map and calls getSignList, where
     * fetchSignList sends a RequestBody to querySignLists.
     */
    public Observable<BaseResponse<List<SignListEntity>>> fetchSignListByMap(Map param) {
        return getApiService().getSignList(param);
    }

    public Observable<BaseResponse<getMessageNumEntity>> fetchMessageNumber(Map param) {
        return getApiService().getUnreadMessageCount(param);
    }

    public Observable<BaseResponse<List<UserSettingListEntity>>> fetchUserSettings(Map param) {
        return getApiService().getUserSettings(param);
    }

    public Observable<BaseResponse<WithdrwaInfoEntity>> fetchWithdrawInfo(Map param) {
        return getApiService().getWithdrawInfo(param);
    }

    public Observable<BaseResponse<MineprotifyEntity>> fetchMineProtify(Map param) {
        return getApiService().getMyProfit(param);
    }

    public Observable<BaseResponse<MineTeamEntity>> fetchMineTeam(Map param) {
        return getApiService().getTeamList(param);
    }

    public Observable<BaseResponse> submitDraft(Map param) {
        return getApiService().deleteDraft(param);
    }

    /**
     * Paging values pass through as Strings, as in fetchGroups, with no default when they are null
     * or empty.
     */
    public Observable<BaseResponse<List<AccountRuleEntity>>> fetchAccountRules(String isPaging, String pageIndex, String pageSize) {
        return getApiService().getAccountRules(isPaging, pageIndex, pageSize);
    }

    /**
     * bindPhone and unbindPhone take the same three Strings and both prepend the appid. Only the
     * service method differs, so calling the wrong one would not fail to compile.
     */
    public Observable<BaseResponse> bindPhone(String openId, String phone, String code) {
        return getApiService().getAccountRulesByMobile(YunMagpieApp.channel, openId, phone, code);
    }

    public Observable<BaseResponse> unbindPhone(String openId, String phone, String code) {
        return getApiService().deleteAccount(YunMagpieApp.channel, openId, phone, code);
    }

    public Observable<BaseResponse> createOrder(Map param) {
        return getApiService().deleteGroup(param);
    }

    public Observable<BaseResponse> fetchPersonalInfo(RequestBody body) {
        return getApiService().submitPersonalAuth(body);
    }

    public Observable<BaseResponse> fetchProfitDetails(RequestBody body) {
        return getApiService().applyWithdraw(body);
    }

    public Observable<BaseResponse> fetchStatistics(RequestBody body) {
        return getApiService().addCustomerGroup(body);
    }

    public Observable<BaseResponse> fetchBanner(RequestBody body) {
        return getApiService().editTemplate(body);
    }

    public Observable<BaseResponse<CaoGaoDetailsEntity>> fetchCaoGaoDetails(Map param) {
        return getApiService().getDraftDetail(param);
    }

    public Observable<BaseResponse> submitWithdraw(Map param) {
        // The cast goes through the raw type Observable, so it compiles whatever type argument the
        // service declares. It is unchecked, and the payload type is not verified when this method
        // returns.
        return (Observable<BaseResponse>) (Observable) getApiService().getDraftList(param);
    }

    /**
     * fetchPersonalAuthData declares the same PersonalAuthDataEntity payload but is served by
     * getEnterpriseAuthInfo instead of getPersonalAuthInfo.
     */
    public Observable<BaseResponse<PersonalAuthDataEntity>> fetchPersonalAuth(Map param) {
        return getApiService().getPersonalAuthInfo(param);
    }

    public Observable<BaseResponse> fetchAdvice(RequestBody body) {
        return getApiService().addTemplate(body);
    }

    public Observable<BaseResponse<HomeAdvEntity>> fetchHomeAdv(Map param) {
        return getApiService().getHomeAdvert(param);
    }

    /**
     * Typed to HomeAdvEntity like fetchHomeAdv, but routed to getRecordSyncCount, so both methods
     * declare the same payload type for different server calls.
     */
    public Observable<BaseResponse<HomeAdvEntity>> fetchHomeAdvList(Map param) {
        return getApiService().getRecordSyncCount(param);
    }

    public Observable<BaseResponse<NewKhListEntity>> fetchNewKhList(Map param) {
        return getApiService().getCustomerList(param);
    }

    public Observable<BaseResponse> fetchNotice(RequestBody body) {
        return getApiService().addRecord(body);
    }

    public Observable<BaseResponse<MessageListEntity>> fetchMessageList(Map param) {
        return getApiService().getMessageList(param);
    }

    public Observable<BaseResponse<PersonalAuthDataEntity>> fetchPersonalAuthData(Map param) {
        return getApiService().getEnterpriseAuthInfo(param);
    }

    public Observable<BaseResponse<MineMessageEntity>> fetchMineMessage(Map param) {
        return getApiService().getUserInfo(param);
    }

    public Observable<BaseResponse<ProtifDetailsEntity>> fetchProtifDetails(Map param) {
        return getApiService().getUsageList(param);
    }

    public Observable<BaseResponse<RechangeRecordEntity>> fetchRechargeRecord(Map param) {
        return getApiService().getRechargeRecords(param);
    }

    public Observable<BaseResponse<UserReplyDetailsEntity>> fetchUserReplyDetails(Map param) {
        return getApiService().getReplyDetail(param);
    }

    public Observable<BaseResponse<ReplyListEntity>> fetchReplyList(Map param) {
        return getApiService().getReplyList(param);
    }

    public Observable<BaseResponse<SecondMessageEntity>> fetchSecondMessage(Map param) {
        return getApiService().getMessageDetails(param);
    }

    public Observable<BaseResponse<SendRecordEntity2>> fetchSendRecord2(Map param) {
        return getApiService().getSendRecordsV2(param);
    }

    public Observable<BaseResponse<RechangeEntity>> fetchRechargeDetail(RequestBody body) {
        return getApiService().otherRecharge(body);
    }

    /**
     * type, isRegistered and isCheckPhone are String flags forwarded in this order. Because all
     * four arguments are Strings, the compiler cannot catch two of them being swapped.
     */
    public Observable<BaseResponse> sendSmsCode(String phone, String type, String isRegistered, String isCheckPhone) {
        return getApiService().sendVerificationCode(phone, type, isRegistered, isCheckPhone);
    }

    /**
     * isContainsSelf is passed as a String flag after the paging values, and its value is not
     * checked here.
     */
    public Observable<BaseResponse<List<SunAccountsEntity>>> fetchSunAccounts(String phone, String pageIndex, String pageSize, String isContainsSelf) {
        return getApiService().getSubAccounts(phone, pageIndex, pageSize, isContainsSelf);
    }

    public Observable<BaseResponse> fetchFaq(RequestBody body) {
        return getApiService().addbatch(body);
    }

    public Observable<BaseResponse> fetchAgreement(RequestBody body) {
        return getApiService().editSign(body);
    }

    /**
     * The password travels as a plain String argument, in third place after tipsNeeded and phone,
     * with nothing done to it here.
     */
    public Observable<BaseResponse<AuthStateEntity>> fetchAuthStateByPhone(String tipsNeeded, String phone, String password) {
        return getApiService().getAuthState(tipsNeeded, phone, password);
    }

    /**
     * fetchCheckedPhones also returns a List<String> from a Map, but it calls getSentCustomerLists
     * instead of getBlacklist.
     */
    public Observable<BaseResponse<List<String>>> fetchStringList(Map param) {
        return getApiService().getBlacklist(param);
    }

    /**
     * The Map goes to getOAuthBindings unchanged, and the result is typed as a list of
     * BindListEntity.
     */
    public Observable<BaseResponse<List<BindListEntity>>> fetchBindList(Map param) {
        return getApiService().getOAuthBindings(param);
    }

    public Observable<BaseResponse<List<String>>> fetchCheckedPhones(Map param) {
        return getApiService().getSentCustomerLists(param);
    }

    public Observable<BaseResponse<SendRecordEntity>> sendBatch(String isCollectPayment, String shelfNumber, String remarks, String sendId, String sendMobile, String recipientId, String recipientMobile, String cargoTemplate, String network,
                                                       String postage, String payReason) {
        // All eleven arguments are Strings forwarded in the declared order, so a caller that mixes
        // up two of them, such as sendMobile and recipientMobile, still compiles.
        return getApiService().getSendRecordList(isCollectPayment, shelfNumber, remarks, sendId, sendMobile, recipientId, recipientMobile, cargoTemplate, network, postage, payReason);
    }

    public Observable<BaseResponse<ProtifDatials2Entity>> fetchProtifDatials2(Map param) {
        return getApiService().getProfitList(param);
    }

    /**
     * The version parameters come as a Map and are not filled in here, so the caller supplies
     * every field getVersionInfo needs.
     */
    public Observable<BaseResponse<CheckVersionEntity>> checkVersion(Map param) {
        return getApiService().getVersionInfo(param);
    }

    // The third and fourth arguments are passed to the service in swapped order.
    public Observable<BaseResponse<BatchSendEntity>> fetchBatchSend(String account_id, String keyword, String sendID, String type, String phone) {
        return getApiService().getBatchSendList(account_id, keyword, type, sendID, phone);
    }

    public Observable<BaseResponse> fetchBasicInfo(RequestBody body) {
        return getApiService().addAccount(body);
    }

    /**
     * A raw Map goes in and a raw BaseResponse comes out, so neither the parameters nor the
     * returned form data are typed.
     */
    public Observable<BaseResponse> fetchDetailMap(Map param) {
        return getApiService().getCustomerEditForm(param);
    }

    public Observable<BaseResponse> submitLogout(RequestBody body) {
        return getApiService().sendUserMessage(body);
    }

    public Observable<BaseResponse> submitRemove(RequestBody body) {
        return getApiService().sendDraftMessage(body);
    }

    /**
     * The payment parameters come as a Map and go out as the JSON body of chongzhi/pay.
     */
    public Observable<BaseResponse<RechangeEntity>> submitPayment(Map param) {
        // Unlike fetchRechargeInfo, which takes a ready RequestBody, this method builds the body
        // from the Map first. Both end in the same payRecharge call.
        return getApiService().payRecharge(AppUtils.buildJsonRequestBody(param));
    }
}
