package app.api;

import app.base.ActivityView;
import app.base.BasePresenter;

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
import f.a.l.b_2;

import i.S;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Implements ApiService by handing each call to the ApiRepository method of the same name with the
 * same arguments. The returned stream is subscribed with the caller's two callbacks, and the
 * subscription is registered through getDisposables(). The only state this class holds is service.
 */
public class ApiPresenter extends BasePresenter implements ApiService {

    /**
     * Created once per presenter and final, so every request made through this presenter goes
     * through the same repository instance.
     */
    public final ApiRepository service = new ApiRepository();

    /**
     * activityView is marked NotNull and goes straight to BasePresenter, unchanged.
     */
    public ApiPresenter(@NotNull ActivityView activityView) {
        super(activityView);
    }


    /**
     * This is the pattern every non-empty method below follows. subscribeOn and observeOn sit
     * before subscribe because subscribe starts the request and returns the handle given to
     * getDisposables().a, not the stream, so nothing can be chained after it. fun1 receives the
     * BaseResponse and fun2 the Throwable. Neither callback is checked for null here.
     */
    @Override
    public void loadMineProfile(Map body, g_2<BaseResponse<MineprotifyEntity>> fun1, g_2<Throwable> fun2) {
        // body is a raw Map, so its key and value types are not checked at compile time. The
        // presenter neither reads nor alters it.
        getDisposables().a(service.loadMineProfile(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * Methods taking S pass the body along untouched. The raw BaseResponse in fun1 means the
     * callback gets no typed payload, unlike the load methods.
     */
    @Override
    public void submitForm(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitForm(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * Returns the same PersonalAuthDataEntity as loadPersonalAuthData but calls a different
     * repository method, so the two are not interchangeable at call sites.
     */
    @Override
    public void loadAuthData(Map body, g_2<BaseResponse<PersonalAuthDataEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadAuthData(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitAuth(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitAuth(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadReplyList(Map body, g_2<BaseResponse<ReplyListEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadReplyList(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitAction(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitAction(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadSignList(Map body, g_2<BaseResponse<List<SignListEntity>>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadSignList(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitSign(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitSign(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitRecharge(Map body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitRecharge(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * requestRecharge, requestPayment and requestOrder all deliver BaseResponse<RechangeEntity>,
     * so one success handler type fits all three. Each still reaches its own repository method.
     */
    @Override
    public void requestRecharge(S body, g_2<BaseResponse<RechangeEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.requestRecharge(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadMessageCount(Map body, g_2<BaseResponse<getMessageNumEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadMessageCount(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitChange(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitChange(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadUserSettings(Map body, g_2<BaseResponse<List<UserSettingListEntity>>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadUserSettings(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitSetting(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitSetting(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void requestPayment(S body, g_2<BaseResponse<RechangeEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.requestPayment(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitDelete(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitDelete(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitUpdate(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitUpdate(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitRemove(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitRemove(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void requestOrder(S body, g_2<BaseResponse<RechangeEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.requestOrder(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitLogout(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitLogout(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * All seven parameters are String and are forwarded in declared order. Swapping two fieldN
     * arguments at a call site compiles without complaint and silently changes the request.
     */
    @Override
    public void submitFields(String url, String appCode, String dataSource, String field1, String field2, String field3,
            String field4, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitFields(url, appCode, dataSource, field1, field2, field3, field4)
                .subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * loginWithBody, loginByCode and refreshToken all deliver BaseResponse<LoginEntity>, so a
     * single success handler can serve all three.
     */
    @Override
    public void loginWithBody(S body, g_2<BaseResponse<LoginEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loginWithBody(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * Has the same parameter list as modifyItem, but the repository call here takes three
     * arguments where modifyItem's takes four. Check which one a caller needs before switching
     * between them.
     */
    @Override
    public void modifyRecord(String url, String appCode, String dataSource, String body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        // the first argument is not passed on
        getDisposables().a(service.modifyRecord(appCode, dataSource, body)
                .subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * Unlike modifyRecord and modifyItem, this takes no url at all. Only the three strings reach
     * the repository.
     */
    @Override
    public void modifyInfo(String appCode, String dataSource, String single, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.modifyInfo(appCode, dataSource, single).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadNewGroupList(Map body, g_2<BaseResponse<List<newGourpEntity>>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadNewGroupList(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * The four strings are forwarded positionally. tempSceneStr comes before tppUrl, and the
     * repository call uses that same order.
     */
    @Override
    public void loginByCode(String appCode, String dataSource, String tempSceneStr, String tppUrl, g_2<BaseResponse<LoginEntity>>
            fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loginByCode(appCode, dataSource, tempSceneStr, tppUrl)
                .subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitApply(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitApply(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitCancel(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitCancel(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadUserReplyDetails(Map body, g_2<BaseResponse<UserReplyDetailsEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadUserReplyDetails(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitConfirm(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitConfirm(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * url comes first here and is forwarded, as in loadAllAccounts and loadAccountRules.
     * loadGroupList and loadRechargeMoneys take none.
     */
    @Override
    public void loadAuthState(String url, String appCode, String dataSource, g_2<BaseResponse<AuthStateEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadAuthState(url, appCode, dataSource)
                .subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * The parameter names are lower case (appcode, datasource), unlike most methods, but the order
     * matches the other three-string calls. googleKey is passed as the last argument.
     */
    @Override
    public void submitUnbind(String appcode, String datasource, String googleKey, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitUnbind(appcode, datasource, googleKey)
                .subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));

    }

    @Override
    public void loadNewKhList(Map body, g_2<BaseResponse<NewKhListEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadNewKhList(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitProfile(Map body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitProfile(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitSave(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitSave(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void uploadFile(String url, S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {

    }

    @Override
    public void loadDraftDetails(Map body, g_2<BaseResponse<CaoGaoDetailsEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadDraftDetails(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * loadKhList and loadOtherKhList take an S body, while most other load methods take a Map.
     * Both deliver List<KhListEntity>.
     */
    @Override
    public void loadKhList(S body, g_2<BaseResponse<List<KhListEntity>>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadKhList(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadTeam(Map body, g_2<BaseResponse<MineTeamEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadTeam(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitCommit(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitCommit(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitToggle(Map body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitToggle(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));

    }

    @Override
    public void submitEntry(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitEntry(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * This is the Map-based route to SendRecordEntity. querySendRecord reaches the same result
     * type from eleven separate strings.
     */
    @Override
    public void loadSendRecord(Map body, g_2<BaseResponse<SendRecordEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadSendRecord(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitStatus(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitStatus(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitRename(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitRename(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadRechargeRecords(Map body, g_2<BaseResponse<RechangeRecordEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadRechargeRecords(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitReset(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitReset(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitParams(Map body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitParams(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitOpen(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitOpen(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadPersonalAuthData(Map body, g_2<BaseResponse<PersonalAuthDataEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadPersonalAuthData(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitClose(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitClose(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * Shares HomeAdvEntity with loadOtherHomeAdv. The two differ only in which repository method
     * they call.
     */
    @Override
    public void loadHomeAdv(Map body, g_2<BaseResponse<HomeAdvEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadHomeAdv(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitAgree(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitAgree(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadWithdrawInfo(Map body, g_2<BaseResponse<WithdrwaInfoEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadWithdrawInfo(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitReject(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitReject(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadOtherHomeAdv(Map body, g_2<BaseResponse<HomeAdvEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadOtherHomeAdv(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadVersion(Map body, g_2<BaseResponse<CheckVersionEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadVersion(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitRequest(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitRequest(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadMineMessage(Map body, g_2<BaseResponse<MineMessageEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadMineMessage(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitOperation(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitOperation(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void startCountdown(int second, a_2 action, g_2<Long> fun1, g_2<Throwable> fun2) {

    }

    @Override
    public void submitReport(Map body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitReport(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitData(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitData(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadSecondMessage(Map body, g_2<BaseResponse<SecondMessageEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadSecondMessage(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadOtherKhList(S body, g_2<BaseResponse<List<KhListEntity>>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadOtherKhList(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * Delivers SendRecordEntity2, not SendRecordEntity, so its callback type differs from
     * loadSendRecord and querySendRecord.
     */
    @Override
    public void loadSendRecord2(Map body, g_2<BaseResponse<SendRecordEntity2>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadSendRecord2(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitEdit(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitEdit(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void refreshToken(S body, g_2<BaseResponse<LoginEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.refreshToken(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * Both loadStringList and loadTextList deliver BaseResponse<List<String>> through separate
     * repository methods.
     */
    @Override
    public void loadStringList(Map body, g_2<BaseResponse<List<String>>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadStringList(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitRemark(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitRemark(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitArchive(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitArchive(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * Delivers ProtifDatials2Entity, while loadProfitDetails delivers ProtifDetailsEntity. The
     * callbacks are not interchangeable.
     */
    @Override
    public void loadProfitDetails2(Map body, g_2<BaseResponse<ProtifDatials2Entity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadProfitDetails2(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitExport(Map body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitExport(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * Eleven String parameters are forwarded strictly by position. url, appCode and dataSource
     * come first and field1 to field8 follow in order. Any reordering must be made here and in the
     * repository together.
     */
    @Override
    public void querySendRecord(String url, String appCode, String dataSource, String field1, String field2, String field3,
            String field4, String field5, String field6, String field7, String field8,
            g_2<BaseResponse<SendRecordEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.querySendRecord(url, appCode, dataSource, field1, field2, field3, field4, field5, field6,
                field7, field8).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadProfitDetails(Map body, g_2<BaseResponse<ProtifDetailsEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadProfitDetails(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitFeedback(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitFeedback(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitPayment(Map body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitPayment(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * Takes platForm as its third string in place of a url. Only these three values are forwarded.
     */
    @Override
    public void loadGroupList(String appCode, String dataSource, String platForm, g_2<BaseResponse<List<GourpEntity>>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadGroupList(appCode, dataSource, platForm).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadTextList(Map body, g_2<BaseResponse<List<String>>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadTextList(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void submitBind(S body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitBind(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    @Override
    public void loadMessages(Map body, g_2<BaseResponse<MessageListEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadMessages(body).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * equipmentcode is the third argument. The callback gets a list of RechangeListMoney, not a
     * single entity.
     */
    @Override
    public void loadRechargeMoneys(String appcode, String datasource, String equipmentcode, g_2<BaseResponse<List<RechangeListMoney>>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadRechargeMoneys(appcode, datasource, equipmentcode).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * Forwards all four strings, url included, in the order received.
     */
    @Override
    public void modifyItem(String url, String appcode, String datasource, String body, g_2<BaseResponse> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.modifyItem(url,appcode, datasource, body) .subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * url is forwarded first. The success callback receives a list, which may hold any number of
     * entries.
     */
    @Override
    public void loadAllAccounts(String url,String appcode, String datasource, g_2<BaseResponse<List<AllAccountsEntity>>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadAllAccounts( url,appcode, datasource) .subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }

    /**
     * token travels as its own argument after body, in the order url, appcode, datasource, body,
     * token. The callback gets a typed BatchSendEntity, unlike most submit methods.
     */
    @Override
    public void submitBatchSend(String url, String appcode, String datasource, String body, String token, g_2<BaseResponse<BatchSendEntity>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.submitBatchSend(url, appcode, datasource,body,token).subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));

    }

    /**
     * Same three-string shape as loadAllAccounts, with url first, but it delivers
     * List<AccountRuleEntity>.
     */
    @Override
    public void loadAccountRules(String url, String appcode, String datasource, g_2<BaseResponse<List<AccountRuleEntity>>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadAccountRules(url, appcode, datasource) .subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));

    }

    /**
     * body is a plain String here, not a Map or S. It is forwarded after url, appCode and
     * dataSource.
     */
    @Override
    public void loadSubAccounts(String url, String appCode, String dataSource, String body,  g_2<BaseResponse<List<SunAccountsEntity>>> fun1, g_2<Throwable> fun2) {
        getDisposables().a(service.loadSubAccounts(url, appCode, dataSource, body) .subscribeOn(b_2.b()).observeOn(f.a.a.b.b_2.a()).subscribe(fun1, fun2));
    }


}
