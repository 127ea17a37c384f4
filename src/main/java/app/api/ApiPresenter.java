/*
 * Connects screens to the network layer. Each public method takes request input (a Map, an okhttp
 * RequestBody or a few strings), asks the shared ApiRepository for a stream, subscribes to it on
 * RxJava's io scheduler and delivers the result to the caller's callbacks on the Android main
 * thread. Every non-empty method adds the resulting Disposable to the container inherited from
 * BasePresenter, which ties its request to that container's lifetime. No method reads another's
 * result, so the only ordering rule is that the presenter must exist first. The trailing overloads
 * accept Kotlin Function1 callbacks and adapt them with method references.
 */
package app.api;

import app.base.ActivityView;
import app.base.BasePresenter;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Implements ApiService by handing each call to the ApiRepository method of its endpoint with the
 * same arguments. The returned stream is subscribed with the caller's two callbacks, and the
 * subscription is registered through getDisposables(). The only state this class holds is service.
 */
public class ApiPresenter extends BasePresenter implements ApiService {

    /**
     * Built once per presenter during field initialisation, which runs after the BasePresenter
     * constructor returns and before this constructor's body. Every non-empty method forwards its
     * request through this instance, and final stops any caller or subclass from replacing it
     * after construction.
     */
    public final ApiRepository service = new ApiRepository();

    /**
     * The view only goes up to BasePresenter, and nothing in this class reads it again. Results
     * therefore reach the screen solely through the fun1 and fun2 each caller supplies.
     */
    public ApiPresenter(@NotNull ActivityView activityView) {
        super(activityView);
    }


    /**
     * This is the pattern every non-empty method below follows. subscribeOn and observeOn sit
     * before subscribe because subscribe starts the request and returns the handle given to
     * getDisposables().add, not the stream, so nothing can be chained after it. fun1 receives the
     * BaseResponse and fun2 the Throwable. Neither callback is checked for null here.
     */
    @Override
    public void loadMineProfile(Map body, Consumer<BaseResponse<MineprotifyEntity>> fun1, Consumer<Throwable> fun2) {
        // subscribeOn(Schedulers.io()) moves the subscription, and with it the repository's
        // upstream work, onto RxJava's io pool. observeOn(AndroidSchedulers.mainThread()) then
        // posts each result and error back to the main looper, so fun1 and fun2 may touch views.
        // Only onNext and onError are wired, so a completion signal is ignored.
        getDisposables().add(service.fetchMineProtify(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * Methods taking a RequestBody pass the body along untouched. The raw BaseResponse in fun1
     * means the callback gets no typed payload, unlike the load methods.
     */
    @Override
    public void createSubAccount(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        // If fun1 throws while handling the response, RxJava's lambda observer disposes the
        // subscription and passes that exception to fun2. The error handler therefore sees
        // failures from the success path as well as request failures.
        getDisposables().add(service.fetchBasicInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * Returns the same PersonalAuthDataEntity as loadPersonalAuth but calls a different
     * repository method, so the two are not interchangeable at call sites.
     */
    @Override
    public void loadAuthData(Map body, Consumer<BaseResponse<PersonalAuthDataEntity>> fun1, Consumer<Throwable> fun2) {
        // Once fun1 or fun2 has run, the stream has ended and disposing its handle later has no
        // further effect. Disposing it before the reply arrives stops both callbacks from firing
        // at all.
        getDisposables().add(service.fetchPersonalAuth(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * The RequestBody is passed on exactly as the caller built it, and nothing here inspects or
     * rewraps it. Its content type and encoding are entirely the caller's choice.
     */
    @Override
    public void submitAuth(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchPersonalInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadReplyList(Map body, Consumer<BaseResponse<ReplyListEntity>> fun1, Consumer<Throwable> fun2) {
        // Map-based methods hand the same Map reference to the repository. Because Map is raw
        // here, the compiler checks neither key nor value types at this boundary, so a wrongly
        // typed entry still compiles.
        getDisposables().add(service.fetchReplyList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void sendNotice(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchNotice(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadSignList(Map body, Consumer<BaseResponse<List<SignListEntity>>> fun1, Consumer<Throwable> fun2) {
        // Each emission carries a whole list inside one BaseResponse, so fun1 runs once per
        // emission, not once per list item. Nothing here filters, so an empty list reaches fun1
        // like any other response.
        getDisposables().add(service.fetchSignListByMap(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void submitSign(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchAuthState(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void submitInviteCode(Map body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        // This write is built from a Map, yet its result uses the raw BaseResponse like the
        // RequestBody writes. Any payload therefore reaches fun1 without a generic type.
        getDisposables().add(service.submitRegister(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * requestRecharge, requestPayment and requestOrder all deliver RechangeEntity but call three
     * different repository methods. One success handler can parse all three results, but the calls
     * are not interchangeable.
     */
    @Override
    public void requestRecharge(RequestBody body, Consumer<BaseResponse<RechangeEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchRechargeInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadMessageCount(Map body, Consumer<BaseResponse<getMessageNumEntity>> fun1, Consumer<Throwable> fun2) {
        // A null fun1 or fun2 makes RxJava's subscribe throw NullPointerException synchronously.
        // That happens before add runs, so no handle is registered and the exception propagates to
        // this method's caller.
        getDisposables().add(service.fetchMessageNumber(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void submitAvatar(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchMineInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadUserSettings(Map body, Consumer<BaseResponse<List<UserSettingListEntity>>> fun1, Consumer<Throwable> fun2) {
        // Calling this twice starts two independent subscriptions, and both handles stay in the
        // container. Each reply goes to the fun1 passed with its own call, and nothing here
        // cancels or merges the earlier request.
        getDisposables().add(service.fetchUserSettings(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void setKhGroup(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        // The method returns as soon as subscribe has set up the request, before any reply. Code
        // that follows a call to it cannot rely on the result yet and must wait for fun1 or fun2.
        getDisposables().add(service.deleteMessage(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void requestPayment(RequestBody body, Consumer<BaseResponse<RechangeEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchRechargeDetail(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void deleteKh(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.cancelOrder(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void updatePassword(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.refreshToken(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void submitRemove(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.submitRemove(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void requestOrder(RequestBody body, Consumer<BaseResponse<RechangeEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchRecharge(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void submitLogout(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        // Finishing this request does not touch other entries in the container. Requests still in
        // flight keep running and call back independently unless their handles are disposed.
        getDisposables().add(service.submitLogout(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * All seven strings go to fetchTemplateList positionally, in the order received. They share
     * one type, so swapping two of them, say field2 and field3, compiles and sends each value in
     * the other's slot.
     */
    @Override
    public void loadTemplateList(String url, String appCode, String dataSource, String field1, String field2, String field3,
            String field4, Consumer<BaseResponse<TemplateListEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchTemplateList(url, appCode, dataSource, field1, field2, field3, field4)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * loginWithBody, loginByCode and login all deliver BaseResponse<LoginEntity>, so a
     * single success handler can serve all three.
     */
    @Override
    public void loginWithBody(RequestBody body, Consumer<BaseResponse<LoginEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.login(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * Has the same parameter list as modifyItem, but the repository call here takes all four
     * arguments where modifyItem's takes three. Check which one a caller needs before switching
     * between them.
     */
    @Override
    public void sendSmsCode(String url, String appCode, String dataSource, String body, Consumer<BaseResponse<Object>> fun1, Consumer<Throwable> fun2) {
        // The raw (Consumer) cast turns off generic checking for this argument. fun1, declared for
        // BaseResponse<Object>, is accepted whatever element type the repository stream declares,
        // and it receives each emitted object as is.
        getDisposables().add(service.sendSmsCode(url, appCode, dataSource, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) fun1, fun2));
    }

    /**
     * Unlike sendSmsCode and modifyItem, this takes no url at all. Only the three strings reach
     * the repository.
     */
    @Override
    public void deleteSign(String appCode, String dataSource, String single, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.deleteSign(appCode, dataSource, single).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadGroups(Map body, Consumer<BaseResponse<List<newGourpEntity>>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchNewGroups(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * Here tppUrl is the last of four strings, after appCode, dataSource and tempSceneStr. The
     * other methods in this class that take a url take it first. The four values reach the
     * repository in the same order they arrive here.
     */
    @Override
    public void loginByCode(String appCode, String dataSource, String tempSceneStr, String tppUrl, Consumer<BaseResponse<LoginEntity>>
            fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.changePassword(appCode, dataSource, tempSceneStr, tppUrl)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void submitRead(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchProfitDetails(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void registerAccount(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchPhoneBind(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadReplyDetails(Map body, Consumer<BaseResponse<UserReplyDetailsEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchUserReplyDetails(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void sendDraft(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.cancelSend(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * url, appCode and dataSource are forwarded in that order. The reply is typed AuthStateEntity,
     * so fun1 can read a typed payload, unlike the sign and submit methods that use the raw
     * BaseResponse.
     */
    @Override
    public void loadAuthState(String url, String appCode, String dataSource, Consumer<BaseResponse<AuthStateEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchAuthStateByPhone(url, appCode, dataSource)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * appcode, datasource and googleKey are forwarded as the three arguments, in that order. No
     * url or body goes with this call.
     */
    @Override
    public void deleteTemplate(String appcode, String datasource, String googleKey, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.addFriend(appcode, datasource, googleKey)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));

    }

    @Override
    public void loadCustomerList(Map body, Consumer<BaseResponse<NewKhListEntity>> fun1, Consumer<Throwable> fun2) {
        // The Map-based customer load returns a single NewKhListEntity wrapper. loadCustomers and
        // loadCustomersPage instead deliver a bare List<KhListEntity>, so their handlers cannot be
        // shared with this one.
        getDisposables().add(service.fetchNewKhList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * This method and the other BaseResponse<Object> methods fed from a Map or RequestBody use the
     * same raw cast as sendSmsCode. As a result, the compiler does not match fun1's declared type
     * against the repository stream.
     */
    @Override
    public void unbindAccount(Map body, Consumer<BaseResponse<Object>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.updateProfile(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) fun1, fun2));
    }

    @Override
    public void importContacts(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchFaq(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void uploadFile(String url, RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {

    }

    @Override
    public void loadDraftDetails(Map body, Consumer<BaseResponse<CaoGaoDetailsEntity>> fun1, Consumer<Throwable> fun2) {
        // Requests started one after another run on the io pool independently, so reply order is
        // not call order. For example, calling loadDraftDetails and then loadTeam can deliver
        // loadTeam's result first, and neither callback may assume the other has already run.
        getDisposables().add(service.fetchCaoGaoDetails(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * loadCustomers and loadCustomersPage take a RequestBody, while most other load methods take a
     * Map. Both deliver List<KhListEntity>.
     */
    @Override
    public void loadCustomers(RequestBody body, Consumer<BaseResponse<List<KhListEntity>>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchKhList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadTeam(Map body, Consumer<BaseResponse<MineTeamEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchMineTeam(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void createSign(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchVersionTag(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * deleteGroup and deleteDraft build their request from a Map, while deleteKh takes a
     * RequestBody and deleteSign and deleteTemplate take strings. Each delete therefore needs its
     * input prepared in a different form.
     */
    @Override
    public void deleteGroup(Map body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.createOrder(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));

    }

    @Override
    public void addTemplate(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchAdvice(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * This is the Map-based route to SendRecordEntity. submitSendRecord reaches the same result
     * type from eleven separate strings.
     */
    @Override
    public void loadSendRecord(Map body, Consumer<BaseResponse<SendRecordEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchSendRecord(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void updateSubAccount(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchSettingsOld(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void updateSign(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchAgreement(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadRechargeRecords(Map body, Consumer<BaseResponse<RechangeRecordEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchRechargeRecord(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void resetPassword(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchCodeState(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void deleteDraft(Map body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.submitDraft(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * addCustomer and editCustomer declare fun1 over BaseResponse<Object>. The payload has no
     * element type beyond Object here, and the same raw cast hides the stream's actual type.
     */
    @Override
    public void addCustomer(RequestBody body, Consumer<BaseResponse<Object>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchUnread(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) fun1, fun2));
    }

    @Override
    public void loadPersonalAuth(Map body, Consumer<BaseResponse<PersonalAuthDataEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchPersonalAuthData(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void editCustomer(RequestBody body, Consumer<BaseResponse<Object>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchBalance(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) fun1, fun2));
    }

    /**
     * Shares HomeAdvEntity with loadHomeAdvs. The two differ only in which repository method
     * they call.
     */
    @Override
    public void loadBanners(Map body, Consumer<BaseResponse<HomeAdvEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchHomeAdv(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void sendReply(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.markMessageRead(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadWithdrawInfo(Map body, Consumer<BaseResponse<WithdrwaInfoEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchWithdrawInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void addGroup(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchStatistics(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadHomeAdvs(Map body, Consumer<BaseResponse<HomeAdvEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchHomeAdvList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadVersion(Map body, Consumer<BaseResponse<CheckVersionEntity>> fun1, Consumer<Throwable> fun2) {
        // The reply is posted to the main thread whether or not the screen is still showing,
        // because nothing here checks the view. This class keeps no other handle to the request,
        // so cancellation has to go through the container entry.
        getDisposables().add(service.checkVersion(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void resendRecords(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.removeSendRecord(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadMineMessage(Map body, Consumer<BaseResponse<MineMessageEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchMineMessage(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void updateTemplate(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchBanner(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void startCountdown(int second, Action action, Consumer<Long> fun1, Consumer<Throwable> fun2) {

    }

    @Override
    public void submitReport(Map body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchDetailMap(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void saveDraft(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchDetails(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadSecondMessage(Map body, Consumer<BaseResponse<SecondMessageEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchSecondMessage(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadCustomersPage(RequestBody body, Consumer<BaseResponse<List<KhListEntity>>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchKhListByCode(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * Delivers SendRecordEntity2, not SendRecordEntity, so its callback type differs from
     * loadSendRecord and submitSendRecord.
     */
    @Override
    public void loadSendRecord2(Map body, Consumer<BaseResponse<SendRecordEntity2>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchSendRecord2(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void updateTemplateTop(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.markRead(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * This is a third route to BaseResponse<LoginEntity>, here through fetchLoginState.
     * loginWithBody takes the same kind of RequestBody, so the two differ only in the repository
     * method they start.
     */
    @Override
    public void login(RequestBody body, Consumer<BaseResponse<LoginEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchLoginState(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * Both loadSuggestions and loadTextList deliver BaseResponse<List<String>> through separate
     * repository methods.
     */
    @Override
    public void loadSuggestions(Map body, Consumer<BaseResponse<List<String>>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchCheckedPhones(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void submitRemark(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.updateSetting(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void addDraft(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.saveDraft(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * loadProfitDetails2 and loadProfitDetails both take a Map but deliver ProtifDatials2Entity
     * and ProtifDetailsEntity respectively. Their success callbacks cannot be swapped.
     */
    @Override
    public void loadProfitDetails2(Map body, Consumer<BaseResponse<ProtifDatials2Entity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchProtifDatials2(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * fun1 is typed with the raw BaseResponse, so whatever payload comes back arrives without a
     * generic element type. The caller must cast it before use.
     */
    @Override
    public void getDraftTimingList(Map body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.submitWithdraw(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * Eleven strings go through positionally: url, appCode and dataSource, then field1 to field8.
     * For example, field5 lands in the eighth argument of sendBatch. Nothing here checks any of
     * them for null or emptiness before the stream is built.
     */
    @Override
    public void submitSendRecord(String url, String appCode, String dataSource, String field1, String field2, String field3,
            String field4, String field5, String field6, String field7, String field8,
            Consumer<BaseResponse<SendRecordEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.sendBatch(url, appCode, dataSource, field1, field2, field3, field4, field5, field6,
                field7, field8).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadProfitDetails(Map body, Consumer<BaseResponse<ProtifDetailsEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchProtifDetails(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void submitFeedback(RequestBody body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.submitFeedback(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void submitPayment(Map body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.submitPayment(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * There is no url here: appCode, dataSource and platForm are the three arguments, in that
     * order. The reply is a list of GourpEntity, a different type from the newGourpEntity list
     * that loadGroups delivers.
     */
    @Override
    public void loadGroupList(String appCode, String dataSource, String platForm, Consumer<BaseResponse<List<GourpEntity>>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchGroups(appCode, dataSource, platForm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void loadTextList(Map body, Consumer<BaseResponse<List<String>>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchStringList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    @Override
    public void bindAlipay(RequestBody body, Consumer<BaseResponse<Object>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchRefund(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) fun1, fun2));
    }

    @Override
    public void loadMessages(Map body, Consumer<BaseResponse<MessageListEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchMessageList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * Like loadGroupList, this passes three strings with no url. equipmentcode is the third and
     * reaches fetchRechargeList unchanged.
     */
    @Override
    public void loadRechargeMoneys(String appcode, String datasource, String equipmentcode, Consumer<BaseResponse<List<RechangeListMoney>>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchRechargeList(appcode, datasource, equipmentcode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * Forwards the last three strings in the order received. url is not passed on: the repository
     * adds the appid itself.
     */
    @Override
    public void modifyItem(String url, String appcode, String datasource, String body, Consumer<BaseResponse> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.unbindPhone(appcode, datasource, body) .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * Unlike loadGroupList and loadRechargeMoneys, this forwards url as the first of three
     * strings. The reply is a list of AllAccountsEntity.
     */
    @Override
    public void loadAllAccounts(String url,String appcode, String datasource, Consumer<BaseResponse<List<AllAccountsEntity>>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchAllAccounts( url,appcode, datasource) .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * This is the only method here that carries a separate token string. It follows body as the
     * fifth argument, so url, appcode, datasource, body and token must be supplied in exactly that
     * order.
     */
    @Override
    public void submitBatchSend(String url, String appcode, String datasource, String body, String token, Consumer<BaseResponse<BatchSendEntity>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchBatchSend(url, appcode, datasource,body,token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));

    }

    /**
     * This shares fetchAccountRules with getAccountRules further down, and both register their
     * handle the same way. Either can be used, depending on whether the caller holds Consumers or
     * Kotlin functions.
     */
    @Override
    public void loadAccountRules(String url, String appcode, String datasource, Consumer<BaseResponse<List<AccountRuleEntity>>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchAccountRules(url, appcode, datasource) .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));

    }

    /**
     * body is a plain String here, not a Map or RequestBody. It is forwarded after url, appCode and
     * dataSource.
     */
    @Override
    public void loadSubAccounts(String url, String appCode, String dataSource, String body,  Consumer<BaseResponse<List<SunAccountsEntity>>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchSunAccounts(url, appCode, dataSource, body) .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /**
     * The Map is passed on as is, including when it is empty. Nothing here adds default entries or
     * rejects missing ones before the request.
     */
    @Override
    public void queryBindList(Map body, Consumer<BaseResponse<List<BindListEntity>>> fun1, Consumer<Throwable> fun2) {
        getDisposables().add(service.fetchBindList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1, fun2));
    }

    /*
     * Some screens hand Kotlin function callbacks instead of Consumers. Each method below goes to
     * the same repository method as the one named in its comment.
     */

    // loadAccountRules, with Kotlin function callbacks
    public void getAccountRules(String url, String appcode, String datasource, Function1<BaseResponse<List<AccountRuleEntity>>, Unit> fun1, Function1<Throwable, Unit> fun2) {
        // fun1::invoke and fun2::invoke build Consumer instances whose accept calls the Kotlin
        // function and discards the Unit it returns. An exception thrown inside fun1 is routed by
        // RxJava to fun2, just as one from a plain Consumer would be.
        getDisposables().add(service.fetchAccountRules(url, appcode, datasource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1::invoke, fun2::invoke));
    }

    // sendSmsCode, with Kotlin function callbacks
    public void sendVerifyCode(String url, String appCode, String dataSource, String body, Function1<BaseResponse<Boolean>, Unit> fun1, Function1<Throwable, Unit> fun2) {
        // This variant declares BaseResponse<Boolean> for fun1 and passes it with no raw cast,
        // whereas the Consumer version, sendSmsCode, casts its callback. Both start the same
        // repository call with the same four strings.
        getDisposables().add(service.sendSmsCode(url, appCode, dataSource, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1::invoke, fun2::invoke));
    }

    // updateSubAccount, with Kotlin function callbacks
    public void updateSubAccount(RequestBody body, Function1<BaseResponse<Boolean>, Unit> fun1, Function1<Throwable, Unit> fun2) {
        // updateSubAccount now exists with Consumer and with Function1 callbacks. A Java caller
        // passing a null literal for the callbacks matches both and gets an ambiguity error unless
        // it casts to one of the types.
        getDisposables().add(service.fetchSettingsOld(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1::invoke, fun2::invoke));
    }

    // createSubAccount, with Kotlin function callbacks
    public void createSubAccount(RequestBody body, Function1<BaseResponse<Boolean>, Unit> fun1, Function1<Throwable, Unit> fun2) {
        // With this form, Kotlin callers pass lambdas directly as function types, and fun1 is
        // typed BaseResponse<Boolean>. The Consumer form of createSubAccount uses the raw
        // BaseResponse instead.
        getDisposables().add(service.fetchBasicInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1::invoke, fun2::invoke));
    }

    // submitFeedback, with Kotlin function callbacks
    public void submitFeedback(RequestBody body, Function1<BaseResponse<Boolean>, Unit> fun1, Function1<Throwable, Unit> fun2) {
        // Only the success type differs from the Consumer form of submitFeedback: Boolean here,
        // the raw BaseResponse there. The request, the schedulers and the handle registration are
        // the same.
        getDisposables().add(service.submitFeedback(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun1::invoke, fun2::invoke));
    }
}
