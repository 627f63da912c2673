// Stand-in for the shop backend's cash-outs (part of ShopApiStandIn, which can't be had): the user's cash income
// (user/v1 wallet getCashInfo and applyCash, the Cash/Wallet profit list and withdrawal options behind IncomeApi),
// the WeChat account that payouts go to (WeChat/index/getInfo, wallet/bind, wallet/getBindInfo) and the coin
// cash-out's pre-check and bank card (User/Wallet/preLaunch, addBank behind CoinApi; the card is kept in
// WalletBanks). WeChat itself can't be reached from here: an authorisation code is known only once WeChat handed it
// out (authorise), and getInfo answers any other code with an error.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

public final class WalletCash {

    /** Coin cash-outs up to this many coins (a coin is a cent) are paid to WeChat; larger ones to a bank card. */
    public static final long WECHAT_COIN_LIMIT = 50000;

    /** One user's cash income in cents: usable, frozen while a cash-out is paid, and the list of changes. */
    public static final class CashWallet {
        public long usable;
        public long frozen;
        public final List<JSONObject> profits = new ArrayList<>();
    }

    /** phone -> cash wallet */
    public final Map<String, CashWallet> cashWallets = new HashMap<>();
    /** authorisation codes WeChat handed out -> the WeChat profile {open_id, nick_name, head_img_url, mobile} */
    public final Map<String, JSONObject> weChatCodes = new HashMap<>();
    /** phone -> bound WeChat account {wx_open_id, wx_nick_name, wx_head_img_url, wx_mobile} */
    public final Map<String, JSONObject> boundWeChat = new HashMap<>();
    /** the amounts (yuan) a cash-out may take: {code, value, tag}; tag 1 is a newcomer's, taken once */
    public final JSONArray withdrawalOptions = new JSONArray();
    /** phone -> codes of the once-only options the user has taken */
    public final Map<String, Set<String>> takenOnce = new HashMap<>();

    private final WalletBanks banks;

    WalletCash(WalletBanks banks) {
        this.banks = banks;
        withdrawalOptions.add(option("new_1", 1, 1));
        withdrawalOptions.add(option("cash_10", 10, 0));
        withdrawalOptions.add(option("cash_50", 50, 0));
        withdrawalOptions.add(option("cash_100", 100, 0));
    }

    private static JSONObject option(String code, long value, int tag) {
        JSONObject option = new JSONObject();
        option.put("code", code);
        option.put("value", value);
        option.put("tag", tag);
        return option;
    }

    private CashWallet walletOf(String phone) {
        return cashWallets.computeIfAbsent(phone, k -> new CashWallet());
    }

    /** Adds cash (cents) the user earned and lists it. */
    public void earnCash(String phone, long cents, String desc) {
        CashWallet wallet = walletOf(phone);
        wallet.usable += cents;
        wallet.profits.add(profit(yuan(cents), 0, "已到账", desc));
    }

    /** WeChat handed out an authorisation code for this profile (the user agreed in WeChat). */
    public void authorise(String code, String openId, String nickName) {
        JSONObject profile = new JSONObject();
        profile.put("open_id", openId);
        profile.put("nick_name", nickName);
        profile.put("head_img_url", "");
        weChatCodes.put(code, profile);
    }

    private static String yuan(long cents) {
        return java.math.BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private static JSONObject profit(String amount, int type, String state, String desc) {
        JSONObject entry = new JSONObject();
        entry.put("amount", amount);
        entry.put("amount_type", type);
        entry.put("is_unfreeze_name", state);
        entry.put("op_desc", desc);
        entry.put("time", now("yyyy-MM-dd HH:mm"));
        return entry;
    }

    private static ShopApiStandIn.ApiError error(String message) {
        return new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, message);
    }

    private static String required(JSONObject body, String key, String message) {
        String value = body.getString(key);
        if (value == null || value.trim().isEmpty()) {
            throw error(message);
        }
        return value.trim();
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user,
                   Map<String, ShopApiStandIn.CoinWallet> coinWallets, Map<String, Long> userIds) {
        routes.put("/user/v1/user/wallet/getCashInfo", body -> {
            String phone = user.get();
            CashWallet wallet = walletOf(phone);
            JSONObject data = new JSONObject();
            data.put("usable_cash", wallet.usable);
            data.put("freeze_cash", wallet.frozen);
            data.put("user_id", userIds.getOrDefault(phone, 0L));
            return data;
        });
        routes.put("/user/v1/Cash/Wallet/getUserWalletProfitList", body -> {
            List<JSONObject> profits = walletOf(user.get()).profits;
            int page = Math.max(1, body.getIntValue("page"));
            int pageSize = 10;
            JSONArray list = new JSONArray();
            // Newest first.
            for (int i = (page - 1) * pageSize; i < Math.min(profits.size(), page * pageSize); i++) {
                list.add(profits.get(profits.size() - 1 - i));
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("page", page);
            data.put("page_size", pageSize);
            data.put("total", profits.size());
            return data;
        });
        routes.put("/user/v1/Cash/Wallet/getWithdrawalConfig", body -> {
            Set<String> taken = takenOnce.getOrDefault(user.get(), new HashSet<>());
            JSONArray list = new JSONArray();
            for (int i = 0; i < withdrawalOptions.size(); i++) {
                JSONObject option = (JSONObject) withdrawalOptions.getJSONObject(i).clone();
                option.put("is_ash", taken.contains(option.getString("code")) ? 1 : 0);
                list.add(option);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        // Cash income is paid to the bound WeChat account; the cash is frozen until it is paid.
        routes.put("/user/v1/user/wallet/applyCash", body -> {
            String phone = user.get();
            JSONObject weChat = boundWeChat.get(phone);
            if (weChat == null) {
                throw error("请先绑定微信");
            }
            long amount = body.getLongValue("amount");
            JSONObject chosen = null;
            for (int i = 0; i < withdrawalOptions.size(); i++) {
                if (withdrawalOptions.getJSONObject(i).getLongValue("value") * 100 == amount) {
                    chosen = withdrawalOptions.getJSONObject(i);
                }
            }
            if (chosen == null) {
                throw error("请选择提现金额");
            }
            Set<String> taken = takenOnce.computeIfAbsent(phone, k -> new HashSet<>());
            if (chosen.getIntValue("tag") == 1 && taken.contains(chosen.getString("code"))) {
                throw error("新人提现仅限一次");
            }
            CashWallet wallet = walletOf(phone);
            if (amount > wallet.usable) {
                throw error("可提现金额不足");
            }
            wallet.usable -= amount;
            wallet.frozen += amount;
            if (chosen.getIntValue("tag") == 1) {
                taken.add(chosen.getString("code"));
            }
            wallet.profits.add(profit(yuan(amount), 1, "提现中", "提现到微信"));
            JSONObject data = new JSONObject();
            data.put("amount", amount);
            data.put("wx_nick_name", weChat.getString("wx_nick_name"));
            data.put("create_time", now("yyyy-MM-dd HH:mm"));
            data.put("about_time", "预计1-3个工作日到账");
            return data;
        });
        // Before a coin cash-out: small ones go to WeChat (way 1), larger ones need a bank card.
        routes.put("/user/v1/User/Wallet/preLaunch", body -> {
            long coins = body.getLongValue("coins");
            if (coins <= 0) {
                throw error("请输入提现数量");
            }
            ShopApiStandIn.CoinWallet coinWallet = coinWallets.computeIfAbsent(user.get(), k -> new ShopApiStandIn.CoinWallet());
            if (coins > coinWallet.usable) {
                throw error("可提现桃气包不足");
            }
            JSONObject data = new JSONObject();
            if (coins <= WECHAT_COIN_LIMIT) {
                data.put("way", 1);
                data.put("msg", "");
            } else {
                data.put("way", 2);
                data.put("msg", "单次提现超过" + yuan(WECHAT_COIN_LIMIT) + "元需提现到银行卡，<br/>请填写您本人的银行卡信息");
            }
            return data;
        });
        routes.put("/user/v1/WeChat/index/getInfo", body -> {
            user.get();
            JSONObject profile = weChatCodes.remove(body.getString("code"));
            if (profile == null) {
                throw error("微信授权已失效，请重新授权");
            }
            return profile;
        });
        routes.put("/user/v1/user/wallet/bind", body -> {
            String phone = user.get();
            JSONObject weChat = new JSONObject();
            weChat.put("wx_open_id", required(body, "wx_open_id", "微信授权信息不完整"));
            weChat.put("wx_nick_name", body.getString("wx_nick_name"));
            weChat.put("wx_head_img_url", body.getString("wx_head_img_url"));
            weChat.put("wx_mobile", body.getString("wx_mobile"));
            boundWeChat.put(phone, weChat);
            return new JSONObject();
        });
        routes.put("/user/v1/user/wallet/getBindInfo", body -> {
            JSONObject data = new JSONObject();
            data.put("is_bind", boundWeChat.containsKey(user.get()) ? 1 : 0);
            return data;
        });
        // The card a bank cash-out goes to: the holder, the card and its bank, the validity of the ID.
        routes.put("/user/v1/User/Wallet/addBank", body -> {
            String phone = user.get();
            JSONObject card = new JSONObject();
            card.put("cnname", required(body, "cnname", "请输入持卡人姓名"));
            card.put("tincode", required(body, "tincode", "请输入身份证号"));
            card.put("mobile", required(body, "mobile", "请输入银行预留手机号"));
            card.put("bank_number", required(body, "bank_number", "请输入银行卡号"));
            card.put("province_name", required(body, "province_name", "请选择开户行所在地"));
            card.put("city_name", required(body, "city_name", "请选择开户行所在地"));
            long validStart = body.getLongValue("valid_start");
            long validEnd = body.getLongValue("valid_end");
            if (validStart <= 0 || validEnd <= validStart) {
                throw error("请选择正确的有效期");
            }
            card.put("valid_start", validStart);
            card.put("valid_end", validEnd);
            int bankId = body.getIntValue("bank_id");
            JSONObject bank = null;
            for (int i = 0; i < banks.banks.size(); i++) {
                if (banks.banks.getJSONObject(i).getIntValue("bank_id") == bankId) {
                    bank = banks.banks.getJSONObject(i);
                }
            }
            if (bank == null) {
                throw error("该银行不支持提现,请更换银行卡");
            }
            card.put("bank_id", bankId);
            card.put("bank_name", bank.getString("bank_name"));
            banks.boundCards.put(phone, card);
            return new JSONObject();
        });
    }
}
