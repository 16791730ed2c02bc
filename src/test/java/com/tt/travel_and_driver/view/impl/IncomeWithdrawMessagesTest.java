/*
 * Tests the income, withdrawal and message screens for driver 10001, computing the expected values
 * from the Store (balance, day, amounts) rather than from fixed numbers. setUp records the
 * withdrawal count and copies the message and order lists, and tearDown restores them. Without
 * that restore, state would leak between tests through the backend, which is shared by the whole
 * class. Withdrawals and messages are driven through the screens, while payment and seeding happen
 * directly on the backend.
 */
package com.tt.travel_and_driver.view.impl;

import static com.tt.travel_and_driver.LoginHelper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tt.travel_and_driver.LoginHelper;
import com.tt.travel_and_driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.StandIns;
import standin.backend.Store;

/** Income, withdrawal and messages of driver 10001, from the backend stand-in's state. */
@RunWith(RobolectricTestRunner.class)
public class IncomeWithdrawMessagesTest {
    /**
     * The backend set up by this class-wide rule keeps its state between tests, which is why setUp
     * records it and tearDown restores it.
     */
    @ClassRule
    public static StandIns standIns = new StandIns();
    private Store store;
    private Store.Driver driver;
    private int withdrawals;
    private List<Store.Message> messages;
    private List<Store.Order> orders;

    @Before
    public void setUp() {
        store = StandIns.backend().store;
        driver = store.driverById("10001");
        // The count and list copies taken before each test are what tearDown restores to.
        withdrawals = driver.withdrawals.size();
        messages = new ArrayList<>(store.messages);
        orders = new ArrayList<>(store.orders);
        // Logging in with the stored phone number ties every screen to driver 10001.
        LoginHelper.login(driver.phoneNumber, "123456");
    }

    @After
    public void tearDown() {
        // Withdrawals a test added sit after the recorded count, so they are removed from the end.
        while (driver.withdrawals.size() > withdrawals) {
            driver.withdrawals.remove(driver.withdrawals.size() - 1);
        }
        store.messages.clear();
        store.messages.addAll(messages);
        // retainAll keeps only the orders present at setUp, which drops any copies a test added.
        store.orders.retainAll(orders);
    }

    @Test
    public void incomeShowsBalanceDaysAndTheChosenDay() {
        Store.Order paid = store.order("30009"), unpaid;
        synchronized (store) {
            // The Gson copy shares the paid order's finish time and amount but gets its own id.
            unpaid = new Gson().fromJson(new Gson().toJson(paid), Store.Order.class);
            unpaid.id = store.nextId();
            unpaid.orderStatus = "4"; // fare confirmed, not yet paid: no income
            store.orders.add(unpaid);
        }
        IncomeActivity activity = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        TextView tvAll = activity.findViewById(R.id.tv_income_all);
        RecyclerView rvIncome = activity.findViewById(R.id.rv_income);
        // The total and the day list load separately, so the test waits for both.
        await(() -> tvAll.length() > 0 && rvIncome.getAdapter().getItemCount() > 0);
        assertEquals(activity.getString(R.string.tv_income_all, store.balance(driver)), tvAll.getText().toString());

        // On the paid order's day, one order and its amount show, because the unpaid copy on the
        // same day is not counted.
        TextView tvDayIncome = chooseDay(activity, paid.finishTime);
        assertEquals(activity.getString(R.string.tv_income_day_income, 1, paid.orderAmount), tvDayIncome.getText().toString());
        assertEquals(Store.day(paid.finishTime), ((TextView) activity.findViewById(R.id.tv_income_date)).getText().toString());

        // Once the passenger pays the copy, the same day reads 2 orders and twice the amount; for
        // example, 30.5 becomes 61.0.
        StandIns.backend().payByPassenger(unpaid.id);
        chooseDay(activity, paid.finishTime);
        await(() -> activity.getString(R.string.tv_income_day_income, 2, paid.orderAmount * 2).equals(tvDayIncome.getText().toString()));
    }

    @Test
    public void withdrawTakesTheAmountOffTheBalance() {
        double balance = store.balance(driver);
        WithdrawActivity activity = startWithdraw(balance);
        // Withdrawing 1 lowers the store's balance by exactly 1, and startWithdraw has already
        // checked that the balance is above 1.
        fillAndCommit(activity, "1");
        await(activity::isFinishing);
        assertEquals(balance - 1, store.balance(driver), 0.001);
        assertEquals(activity.getString(R.string.msg_withdraw_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawingNothingOrMoreThanTheBalanceIsRefused() {
        double balance = store.balance(driver);
        WithdrawActivity activity = startWithdraw(balance);
        // Committing with no amount typed gives the empty-input toast.
        activity.findViewById(R.id.btn_withdraw_commit).performClick();
        await(() -> activity.getString(R.string.msg_withdraw_input_empty).equals(ShadowToast.getTextOfLatestToast()));

        // Asking for one more than the balance is refused: the screen stays open and no withdrawal
        // is recorded.
        fillAndCommit(activity, String.valueOf(balance + 1));
        await(() -> "提现金额不能大于可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(withdrawals, driver.withdrawals.size());
    }

    @Test
    public void messagesListTheNewestAndPullingLoadsMore() {
        // Twelve messages get ids 900 to 911 and rising createTime, so message 11 is the newest.
        for (int i = 0; i < 12; i++) {
            Store.Message message = new Store.Message();
            message.id = 900 + i;
            message.title = "测试消息" + i;
            message.content = "内容" + i;
            message.type = "1";
            message.acceptor = 1;
            message.createTime = System.currentTimeMillis() + i;
            store.messages.add(message);
        }
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView lvMessage = activity.findViewById(R.id.lv_my_message);
        // The first page holds 10 entries, with the newest message first.
        await(() -> lvMessage.getAdapter().getCount() == 10);
        assertEquals(activity.getString(R.string.tv_my_message_item, "测试消息11", "内容11"), lvMessage.getAdapter().getItem(0));

        // A pull calls onRefresh, which loads the next page, and the list then counts 14.
        activity.onRefresh();
        await(() -> lvMessage.getAdapter().getCount() == 14);
    }

    @Test
    public void noMessagesShowsTheEmptyHint() {
        // With the store's messages cleared, the list is empty and the hint shows.
        store.messages.clear();
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.tv_my_message_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_my_message)).getAdapter().getCount());
    }

    private TextView chooseDay(IncomeActivity activity, long millis) {
        activity.findViewById(R.id.tv_income_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is set from millis in the default time zone, and Calendar.MONTH and
        // DatePickerDialog both count months from 0, so no shift is needed.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The day's total fills in after the request answers, hence the wait.
        TextView tvDayIncome = activity.findViewById(R.id.tv_income_day_income);
        await(() -> tvDayIncome.length() > 0);
        return tvDayIncome;
    }

    private WithdrawActivity startWithdraw(double balance) {
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TextView tvBalance = activity.findViewById(R.id.tv_withdraw_balance);
        await(() -> tvBalance.length() > 0);
        // The balance shown must equal the store's, formatted with the same string resource.
        assertEquals(activity.getString(R.string.tv_withdraw_balance, balance), tvBalance.getText().toString());
        assertTrue(balance > 1);
        return activity;
    }

    /**
     * The card number and bank name are filled every time, so the amount is the only input the
     * tests vary.
     */
    private void fillAndCommit(WithdrawActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.et_withdraw_amount)).setText(amount);
        ((EditText) activity.findViewById(R.id.et_withdraw_card_number)).setText("6222020000000000001");
        ((EditText) activity.findViewById(R.id.et_withdraw_card_name)).setText("中国工商银行");
        activity.findViewById(R.id.btn_withdraw_commit).performClick();
    }
}
