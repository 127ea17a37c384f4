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

import f.a.A;

import i.S;

import java.util.List;
import java.util.Map;

// Forwards each request to the API service.
public class ApiRepository extends BaseApi {

    /**
     * Nothing is cached in this class. Every method asks BaseApi for the service on each call and
     * returns the service's result unchanged.
     */
    public A<BaseResponse<RechangeEntity>> fetchRecharge(S body) {
        return getApiService().fetchRecharge(body);
    }

    public A<BaseResponse<List<KhListEntity>>> fetchKhList(S body) {
        return getApiService().fetchKhList(body);
    }

    public A<BaseResponse> removeSendRecord(S body) {
        return getApiService().removeSendRecord(body);
    }

    public A<BaseResponse> updateSetting(S body) {
        return getApiService().updateSetting(body);
    }

    public A<BaseResponse> cancelSend(S body) {
        return getApiService().cancelSend(body);
    }

    public A<BaseResponse<List<SignListEntity>>> fetchSignList(S body) {
        return getApiService().fetchSignList(body);
    }

    public A<BaseResponse> markRead(S body) {
        return getApiService().markRead(body);
    }

    public A<BaseResponse> fetchBalance(S body) {
        return getApiService().fetchBalance(body);
    }

    public A<BaseResponse> submitFeedback(S body) {
        return getApiService().submitFeedback(body);
    }

    /**
     * The body goes out exactly as the caller built it. No field is added, checked or stripped
     * here, and that includes the login credentials.
     */
    public A<BaseResponse<LoginEntity>> login(S body) {
        return getApiService().login(body);
    }

    public A<BaseResponse> saveDraft(S body) {
        return getApiService().saveDraft(body);
    }

    public A<BaseResponse> fetchPhoneBind(S body) {
        return getApiService().fetchPhoneBind(body);
    }

    /**
     * YunMagpieApp.token is read at the moment of the call and sent as the first argument. If the
     * field is null or out of date, that value is sent as it is. The paging and filter values are
     * Strings and pass through without any parsing or range check.
     */
    public A<BaseResponse<TemplateListEntity>> fetchTemplateList(String isPaging, String pageIndex, String pageSize, String fuzzy, String tag, String tagId, String userState) {
        return getApiService().fetchTemplateList(YunMagpieApp.token, isPaging, pageIndex, pageSize, fuzzy, tag, tagId, userState);
    }

    public A<BaseResponse<LoginEntity>> fetchLoginState(S body) {
        return getApiService().fetchLoginState(body);
    }

    /**
     * All four arguments are Strings, so a reordering here or in the service signature would still
     * compile. The order must match the service declaration exactly.
     */
    public A<BaseResponse<LoginEntity>> changePassword(String phone, String oldPwd, String newPwd, String code) {
        return getApiService().changePassword(phone, oldPwd, newPwd, code);
    }

    /**
     * pageIndex and pageSize are not parsed or bounds-checked here, so any String the caller
     * passes is sent.
     */
    public A<BaseResponse<List<AllAccountsEntity>>> fetchAllAccounts(String uid, String pageIndex, String pageSize) {
        return getApiService().fetchAllAccounts(uid, pageIndex, pageSize);
    }

    /**
     * The Map is raw, so the compiler checks neither its key set nor its value types. The caller
     * must build exactly what the service expects.
     */
    public A<BaseResponse> updateProfile(Map param) {
        return getApiService().updateProfile(param);
    }

    public A<BaseResponse<List<GourpEntity>>> fetchGroups(String isPaging, String pageIndex, String pageSize) {
        return getApiService().fetchGroups(isPaging, pageIndex, pageSize);
    }

    public A<BaseResponse<List<RechangeListMoney>>> fetchRechargeList(String NewPages, String pageindex, String pagesize) {
        return getApiService().fetchRechargeList(NewPages, pageindex, pagesize);
    }

    /**
     * Callers do not pass the token. It is prepended from YunMagpieApp.token as read at the time
     * of this call.
     */
    public A<BaseResponse> addFriend(String type, String name, String phone) {
        return getApiService().addFriend(YunMagpieApp.token, type, name, phone);
    }

    public A<BaseResponse> deleteMessage(S body) {
        return getApiService().deleteMessage(body);
    }

    public A<BaseResponse> fetchRefund(S body) {
        return getApiService().fetchRefund(body);
    }

    public A<BaseResponse> fetchAuthState(S body) {
        return getApiService().fetchAuthState(body);
    }

    public A<BaseResponse<List<newGourpEntity>>> fetchNewGroups(Map param) {
        return getApiService().fetchNewGroups(param);
    }

    public A<BaseResponse<RechangeEntity>> fetchRechargeInfo(S body) {
        return getApiService().fetchRechargeInfo(body);
    }

    public A<BaseResponse> markMessageRead(S body) {
        return getApiService().markMessageRead(body);
    }

    public A<BaseResponse> cancelOrder(S body) {
        return getApiService().cancelOrder(body);
    }

    public A<BaseResponse> submitRegister(Map param) {
        return getApiService().submitRegister(param);
    }

    public A<BaseResponse> fetchCodeState(S body) {
        return getApiService().fetchCodeState(body);
    }

    public A<BaseResponse> fetchSettingsOld(S body) {
        return getApiService().fetchSettingsOld(body);
    }

    public A<BaseResponse> refreshToken(S body) {
        return getApiService().refreshToken(body);
    }

    public A<BaseResponse> fetchUnread(S body) {
        return getApiService().fetchUnread(body);
    }

    public A<BaseResponse> fetchVersionTag(S body) {
        return getApiService().fetchVersionTag(body);
    }

    public A<BaseResponse> fetchMineInfo(S body) {
        return getApiService().fetchMineInfo(body);
    }

    public A<BaseResponse> deleteSign(S body) {
        return getApiService().deleteSign(body);
    }

    public A<BaseResponse> fetchDetails(S body) {
        return getApiService().fetchDetails(body);
    }

    public A<BaseResponse<List<KhListEntity>>> fetchKhListByCode(S body) {
        return getApiService().fetchKhListByCode(body);
    }

    public A<BaseResponse<SendRecordEntity>> fetchSendRecord(Map param) {
        return getApiService().fetchSendRecord(param);
    }

    /**
     * This has the same result type as fetchSignList, but the request comes from a Map instead of
     * a prepared body.
     */
    public A<BaseResponse<List<SignListEntity>>> fetchSignListByMap(Map param) {
        return getApiService().fetchSignListByMap(param);
    }

    public A<BaseResponse<getMessageNumEntity>> fetchMessageNumber(Map param) {
        return getApiService().fetchMessageNumber(param);
    }

    public A<BaseResponse<List<UserSettingListEntity>>> fetchUserSettings(Map param) {
        return getApiService().fetchUserSettings(param);
    }

    public A<BaseResponse<WithdrwaInfoEntity>> fetchWithdrawInfo(Map param) {
        return getApiService().fetchWithdrawInfo(param);
    }

    public A<BaseResponse<MineprotifyEntity>> fetchMineProtify(Map param) {
        return getApiService().fetchMineProtify(param);
    }

    public A<BaseResponse<MineTeamEntity>> fetchMineTeam(Map param) {
        return getApiService().fetchMineTeam(param);
    }

    public A<BaseResponse> submitDraft(Map param) {
        return getApiService().submitDraft(param);
    }

    public A<BaseResponse<List<AccountRuleEntity>>> fetchAccountRules(String isPaging, String pageIndex, String pageSize) {
        return getApiService().fetchAccountRules(isPaging, pageIndex, pageSize);
    }

    /**
     * bindPhone and unbindPhone take the same three Strings and both prepend the token. Only the
     * service method differs, so calling the wrong one would not fail to compile.
     */
    public A<BaseResponse> bindPhone(String openId, String phone, String code) {
        return getApiService().bindPhone(YunMagpieApp.token, openId, phone, code);
    }

    public A<BaseResponse> unbindPhone(String openId, String phone, String code) {
        return getApiService().unbindPhone(YunMagpieApp.token, openId, phone, code);
    }

    public A<BaseResponse> createOrder(Map param) {
        return getApiService().createOrder(param);
    }

    public A<BaseResponse> fetchPersonalInfo(S body) {
        return getApiService().fetchPersonalInfo(body);
    }

    public A<BaseResponse> fetchProfitDetails(S body) {
        return getApiService().fetchProfitDetails(body);
    }

    public A<BaseResponse> fetchStatistics(S body) {
        return getApiService().fetchStatistics(body);
    }

    public A<BaseResponse> fetchBanner(S body) {
        return getApiService().fetchBanner(body);
    }

    public A<BaseResponse<CaoGaoDetailsEntity>> fetchCaoGaoDetails(Map param) {
        return getApiService().fetchCaoGaoDetails(param);
    }

    public A<BaseResponse> submitWithdraw(Map param) {
        // The cast goes through the raw type A, so it compiles whatever type argument the service
        // declares. It is unchecked, and the payload type is not verified when this method
        // returns.
        return (A<BaseResponse>) (A) getApiService().submitWithdraw(param);
    }

    public A<BaseResponse<PersonalAuthDataEntity>> fetchPersonalAuth(Map param) {
        return getApiService().fetchPersonalAuth(param);
    }

    public A<BaseResponse> fetchAdvice(S body) {
        return getApiService().fetchAdvice(body);
    }

    public A<BaseResponse<HomeAdvEntity>> fetchHomeAdv(Map param) {
        return getApiService().fetchHomeAdv(param);
    }

    public A<BaseResponse<HomeAdvEntity>> fetchHomeAdvList(Map param) {
        return getApiService().fetchHomeAdvList(param);
    }

    public A<BaseResponse<NewKhListEntity>> fetchNewKhList(Map param) {
        return getApiService().fetchNewKhList(param);
    }

    public A<BaseResponse> fetchNotice(S body) {
        return getApiService().fetchNotice(body);
    }

    public A<BaseResponse<MessageListEntity>> fetchMessageList(Map param) {
        return getApiService().fetchMessageList(param);
    }

    public A<BaseResponse<PersonalAuthDataEntity>> fetchPersonalAuthData(Map param) {
        return getApiService().fetchPersonalAuthData(param);
    }

    public A<BaseResponse<MineMessageEntity>> fetchMineMessage(Map param) {
        return getApiService().fetchMineMessage(param);
    }

    public A<BaseResponse<ProtifDetailsEntity>> fetchProtifDetails(Map param) {
        return getApiService().fetchProtifDetails(param);
    }

    public A<BaseResponse<RechangeRecordEntity>> fetchRechargeRecord(Map param) {
        return getApiService().fetchRechargeRecord(param);
    }

    public A<BaseResponse<UserReplyDetailsEntity>> fetchUserReplyDetails(Map param) {
        return getApiService().fetchUserReplyDetails(param);
    }

    public A<BaseResponse<ReplyListEntity>> fetchReplyList(Map param) {
        return getApiService().fetchReplyList(param);
    }

    public A<BaseResponse<SecondMessageEntity>> fetchSecondMessage(Map param) {
        return getApiService().fetchSecondMessage(param);
    }

    public A<BaseResponse<SendRecordEntity2>> fetchSendRecord2(Map param) {
        return getApiService().fetchSendRecord2(param);
    }

    public A<BaseResponse<RechangeEntity>> fetchRechargeDetail(S body) {
        return getApiService().fetchRechargeDetail(body);
    }

    /**
     * All four values are positional Strings, including the two flags, so their order must match
     * the service method.
     */
    public A<BaseResponse> sendSmsCode(String phone, String type, String isRegistered, String isCheckPhone) {
        return getApiService().sendSmsCode(phone, type, isRegistered, isCheckPhone);
    }

    public A<BaseResponse<List<SunAccountsEntity>>> fetchSunAccounts(String phone, String pageIndex, String pageSize, String isContainsSelf) {
        return getApiService().fetchSunAccounts(phone, pageIndex, pageSize, isContainsSelf);
    }

    public A<BaseResponse> fetchFaq(S body) {
        return getApiService().fetchFaq(body);
    }

    public A<BaseResponse> fetchAgreement(S body) {
        return getApiService().fetchAgreement(body);
    }

    /**
     * The password passes through as a plain String and is not transformed here.
     */
    public A<BaseResponse<AuthStateEntity>> fetchAuthStateByPhone(String tipsNeeded, String phone, String password) {
        return getApiService().fetchAuthStateByPhone(tipsNeeded, phone, password);
    }

    public A<BaseResponse<List<String>>> fetchStringList(Map param) {
        return getApiService().fetchStringList(param);
    }

    public A<BaseResponse<List<BindListEntity>>> fetchBindList(Map param) {
        return getApiService().fetchBindList(param);
    }

    public A<BaseResponse<List<String>>> fetchCheckedPhones(Map param) {
        return getApiService().fetchCheckedPhones(param);
    }

    /**
     * These eleven Strings are forwarded positionally with no check. Any swap between them still
     * compiles, so the order must match the service signature exactly.
     */
    public A<BaseResponse<SendRecordEntity>> sendBatch(String isCollectPayment, String shelfNumber, String remarks, String sendId, String sendMobile, String recipientId, String recipientMobile, String cargoTemplate, String network,
                                                       String postage, String payReason) {
        return getApiService().sendBatch(isCollectPayment, shelfNumber, remarks, sendId, sendMobile, recipientId, recipientMobile, cargoTemplate, network, postage, payReason);
    }

    public A<BaseResponse<ProtifDatials2Entity>> fetchProtifDatials2(Map param) {
        return getApiService().fetchProtifDatials2(param);
    }

    public A<BaseResponse<CheckVersionEntity>> checkVersion(Map param) {
        return getApiService().checkVersion(param);
    }

    // The third and fourth arguments are passed to the service in swapped order.
    public A<BaseResponse<BatchSendEntity>> fetchBatchSend(String account_id, String keyword, String sendID, String type, String phone) {
        // Both swapped parameters are Strings, so the compiler will not catch it if either
        // signature changes and the mapping drifts.
        return getApiService().fetchBatchSend(account_id, keyword, type, sendID, phone);
    }

    public A<BaseResponse> fetchBasicInfo(S body) {
        return getApiService().fetchBasicInfo(body);
    }

    public A<BaseResponse> fetchDetailMap(Map param) {
        return getApiService().fetchDetailMap(param);
    }
}
