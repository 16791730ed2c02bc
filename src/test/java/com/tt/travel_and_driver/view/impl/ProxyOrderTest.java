/*
 * Tests the type-3 flow on two screens. ProxyOrderPrepareActivity creates an order from chosen
 * input tips and a phone number. ProxyOrderPayActivity prices a trip and shows a QR code to pay.
 * setUp logs in and moves every order of driver 10003 out of status 2 and 3; tests then either
 * work the prepare screen through choose, or build an in-trip order with inTrip and open the pay
 * screen with pay. Results are checked on screen, with qrCode decoding the shown image, and on the
 * Store order the backend changed.
 */
package com.tt.travel_and_driver.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tt.travel_and_driver.LoginHelper;
import com.tt.travel_and_driver.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;
import standin.backend.Store;

/** A type-3 driver books a ride for a passenger on the street and collects the fare by QR code. */
@RunWith(RobolectricTestRunner.class)
public class ProxyOrderTest {
    @ClassRule
    public static StandIns standIns = new StandIns();
    /**
     * Same Store the backend serves; tests read and add its orders directly.
     */
    private final Store store = StandIns.backend().store;

    @Before
    public void setUp() {
        LoginHelper.login("13800000003", "123456");
        // the backend takes a proxy order only from a driver with no order in progress
        synchronized (store) {
            // Locks the store as inTrip does; status 7 moves every order of driver 10003 in status
            // 2 or 3 out of that range.
            for (Store.Order o : store.orders) {
                if ("10003".equals(o.driverId) && o.status() >= 2 && o.status() <= 3) {
                    o.orderStatus = "7";
                }
            }
        }
    }

    @Test
    public void prepareBooksTheRideFromInputTipsAndOpensTravelTime() {
        Activity a = Robolectric.buildActivity(ProxyOrderPrepareActivity.class).setup().get();
        // Start and end must be picked from the tip list; typing alone is refused, as the next
        // test shows.
        choose(a, R.id.et_proxy_order_prepare_start, "天津站", "天津站");
        choose(a, R.id.et_proxy_order_prepare_end, "大悦城", "天津大悦城");
        ((EditText) a.findViewById(R.id.et_proxy_order_prepare_phone)).setText("13912345678");
        a.findViewById(R.id.btn_proxy_order_prepare_commit).performClick();

        LoginHelper.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TravelTimeActivity.class.getName(), next.getComponent().getClassName());
        Store.Order o = store.order(next.getStringExtra("orderId"));
        assertEquals("13912345678", o.behalfPhone);
        // The stored start is the tip's full address with city and district, not the typed
        // keyword.
        assertEquals("天津市河北区天津站", o.orderStart);
        assertEquals("天津市南开区天津大悦城", next.getStringExtra("orderEnd"));
        assertEquals("3", next.getStringExtra("orderType"));
        assertEquals("2", next.getStringExtra("orderStatus"));
        // The prepare screen closes itself after starting the trip screen.
        assertTrue(a.isFinishing());
        // A TravelTimeActivity built from the same intent must show the phone entered above.
        Activity trip = Robolectric.buildActivity(TravelTimeActivity.class, next).setup().get();
        assertEquals("13912345678", text(trip, R.id.tv_travel_time_phone));
    }

    @Test
    public void prepareWantsChosenTipsAndAPhone() {
        // Order count before; neither refused commit may add an order.
        int orders = store.orders.size();
        Activity a = Robolectric.buildActivity(ProxyOrderPrepareActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.et_proxy_order_prepare_phone);
        phone.setText("13912345678");
        ((EditText) a.findViewById(R.id.et_proxy_order_prepare_start)).setText("天津站");
        // Start is typed but no tip is tapped, so the no-tip message appears.
        a.findViewById(R.id.btn_proxy_order_prepare_commit).performClick();
        assertEquals(a.getString(R.string.msg_proxy_order_prepare_no_tip), ShadowToast.getTextOfLatestToast());

        choose(a, R.id.et_proxy_order_prepare_start, "天津站", "天津站");
        choose(a, R.id.et_proxy_order_prepare_end, "古文化街", "古文化街");
        // Tips are chosen now; clearing the phone gives the no-phone message.
        phone.setText("");
        a.findViewById(R.id.btn_proxy_order_prepare_commit).performClick();
        assertEquals(a.getString(R.string.msg_proxy_order_prepare_no_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(orders, store.orders.size());
    }

    @Test
    public void payChargesTheTrackByQrCodeThenTheUnpaidOrderItsTotal() {
        Store.Order o = inTrip();
        Activity a = pay(o, "3");
        // Buttons enable once pricing has loaded; inTrip's track is 60 steps of 150 m, so distance
        // comes to 9.0 within 0.05.
        LoginHelper.await(() -> a.findViewById(R.id.btn_proxy_order_pay_wechat).isEnabled());
        assertEquals(9.0, o.distance, 0.05);
        // Second argument is the extra price, 0 before any is entered.
        assertEquals(a.getString(R.string.tv_proxy_order_pay_cost, o.realFee, 0), text(a, R.id.tv_proxy_order_pay_cost));

        ((EditText) a.findViewById(R.id.et_proxy_order_pay_price)).setText("5");
        a.findViewById(R.id.btn_proxy_order_pay_wechat).performClick();
        LoginHelper.await(() -> qrCode(a) != null);
        assertEquals(o.qrCode, qrCode(a));
        // Entering 5 adds it to the fare, so orderAmount = realFee + 5, while the order is left at
        // status 4.
        assertEquals(o.realFee + 5, o.orderAmount, 0.001);
        assertEquals("4", o.orderStatus); // the passenger is still to pay

        // Reopening at status 4 shows realFee with the 5 already added and offers the QR code
        // again.
        Activity unpaid = pay(o, "4");
        LoginHelper.await(() -> unpaid.findViewById(R.id.btn_proxy_order_pay_alipay).isEnabled());
        assertEquals(a.getString(R.string.tv_proxy_order_pay_cost, o.realFee, 5), text(unpaid, R.id.tv_proxy_order_pay_cost));
        unpaid.findViewById(R.id.btn_proxy_order_pay_alipay).performClick();
        LoginHelper.await(() -> qrCode(unpaid) != null);
        assertEquals(o.qrCode, qrCode(unpaid));
    }

    @Test
    public void payTakesAnEmptyPriceAsNoneAndReportsARefusedQrCode() {
        Store.Order o = inTrip();
        Activity a = pay(o, "3");
        LoginHelper.await(() -> a.findViewById(R.id.btn_proxy_order_pay_alipay).isEnabled());
        a.findViewById(R.id.btn_proxy_order_pay_alipay).performClick();
        LoginHelper.await(() -> qrCode(a) != null);
        // An empty price counts as 0, so the amount equals realFee.
        assertEquals(o.realFee, o.orderAmount, 0.001);

        // After the passenger cancels, the backend refuses a new QR code; the screen toasts and
        // shows no image, so qrCode returns null.
        StandIns.backend().cancelByPassenger(o.id);
        a.findViewById(R.id.btn_proxy_order_pay_wechat).performClick();
        LoginHelper.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(qrCode(a));
    }

    @Test
    public void payWithTheBackendDownSaysSo() {
        Store.Order o = inTrip();
        // With the backend unreachable the pay screen toasts the network message and leaves the
        // pay button disabled.
        LoginHelper.offline(() -> {
            Activity a = pay(o, "3");
            LoginHelper.await(() -> "网络连接异常,请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(a.findViewById(R.id.btn_proxy_order_pay_wechat).isEnabled());
        });
    }

    /** Types the keyword into the field and taps the input tip of that name. */
    private static void choose(Activity a, int field, String keyword, String name) {
        ((EditText) a.findViewById(field)).setText(keyword);
        RecyclerView tips = a.findViewById(R.id.rv_proxy_order_prepare_tips);
        // Array because the lambda cannot assign a local; each pass checks every child, keeps the
        // last match, and await repeats until the tip list shows the name.
        View[] card = new View[1];
        LoginHelper.await(() -> {
            for (int i = 0; i < tips.getChildCount(); i++) {
                if (name.equals(text(tips.getChildAt(i), R.id.tv_card_location_item_name))) {
                    card[0] = tips.getChildAt(i);
                }
            }
            return card[0] != null;
        });
        card[0].performClick();
    }

    /** A proxy order of driver 10003 with the passenger aboard and a 9 km track of 150 m steps. */
    private Store.Order inTrip() {
        // Builds and adds the order under the same lock setUp uses.
        synchronized (store) {
            Store.Order o = new Store.Order();
            o.id = store.nextId();
            o.orderType = "3";
            o.orderStatus = "3";
            o.driverId = "10003";
            o.driverType = "3";
            o.cityCode = "120100";
            // Each step adds 150 / 111195 degrees of latitude, about 150 m at 111195 m per degree;
            // i = 0..60 gives 61 points and 60 steps, 9000 m north of the first.
            for (int i = 0; i <= 60; i++) {
                Store.Point p = new Store.Point();
                p.lat = 39.1366 + i * 150 / 111195.0;
                p.lon = 117.2104;
                o.track.add(p);
            }
            store.orders.add(o);
            return o;
        }
    }

    /**
     * Opens the pay screen for the order with the given status: 3 for a trip in progress, 4 once
     * the fare is set and unpaid.
     */
    private static Activity pay(Store.Order o, String orderStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProxyOrderPayActivity.class)
                .putExtra("orderId", o.id).putExtra("orderStatus", orderStatus).putExtra("orderType", "3");
        return Robolectric.buildActivity(ProxyOrderPayActivity.class, intent).setup().get();
    }

    /** What a phone scanning the pay screen's QR image reads; null while it shows none. */
    private static String qrCode(Activity a) {
        BitmapDrawable image = (BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_proxy_order_pay_qr_code)).getDrawable();
        // No drawable means no QR code is shown.
        if (image == null) {
            return null;
        }
        Bitmap b = image.getBitmap();
        // Copies the pixels row by row with stride = width, the layout RGBLuminanceSource reads.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            // An image that is present but unreadable fails the test rather than counting as no
            // code.
            throw new AssertionError(e);
        }
    }

    /**
     * The two overloads read a TextView's text from an activity or from a card view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
