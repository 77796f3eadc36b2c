/*
 * Unit checks, run under Robolectric, of the rules that sit beside the screens: ID number
 * validation, mobile and landline formats, money formatting, and the limits the decimal input
 * watcher puts on a price field. Each test calls the static helpers or a single view directly,
 * with no server and no activity. The last test parses one JSON record with Gson and binds it
 * through the fund list adapter to check which text lands in which row view.
 */
package com.pelvivan.saas.e_account;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvivan.saas.e_account.activity.AddCustomerActivity;
import com.pelvivan.saas.e_account.adapter.AccountAgencyFundAdapter;
import com.pelvivan.saas.e_account.bean.AccountFund;
import com.pelvivan.saas.e_account.utils.DecimalInputTextWatcher;
import com.pelvivan.saas.e_account.utils.MobileUtils;
import com.pelvivan.saas.e_account.utils.PhoneValidatorUtil;
import com.pelvivan.saas.e_account.utils.ShenFenIDCard;
import com.pelvivan.saas.e_account.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** ID numbers: 18 digits with the MOD 11-2 check code (X either case) or 15 digits, a known province, a real past birth date. */
    @Test
    public void idCardValidation() throws Exception {
        assertTrue(ShenFenIDCard.IDCardValidate("440304198512311233"));
        assertTrue(ShenFenIDCard.IDCardValidate("11010519900101007X"));
        assertTrue(ShenFenIDCard.IDCardValidate("11010519900101007x"));
        assertTrue(ShenFenIDCard.IDCardValidate("110105900101001"));
        // Same as the first valid number but with its final check character changed from 3 to 4,
        // so only the check code fails.
        assertFalse(ShenFenIDCard.IDCardValidate("440304198512311234"));
        // Rejected on the first two digits, 99, which are not a known province code.
        assertFalse(ShenFenIDCard.IDCardValidate("990105199001010006"));
        // Birth date 1990-02-30 has the right shape but is not a real calendar day.
        assertFalse(ShenFenIDCard.IDCardValidate("110105199002300001"));
        // Birth year 2090 is later than today, so the past-date rule refuses it.
        assertFalse(ShenFenIDCard.IDCardValidate("110105209001010009"));
        // A 15-digit number whose month field is 13.
        assertFalse(ShenFenIDCard.IDCardValidate("110105901301001"));
        // Seventeen characters: neither the 18- nor the 15-digit form.
        assertFalse(ShenFenIDCard.IDCardValidate("11010519900101007"));
        // A letter is allowed only as the final check character, not inside the body.
        assertFalse(ShenFenIDCard.IDCardValidate("1101051990010100A2"));
    }

    /** Mobiles are 11 digits from 13..19; landlines need an area code; the customer form also takes grouped numbers. */
    @Test
    public void phoneChecks() {
        assertTrue(MobileUtils.isMobile("13912345678"));
        assertFalse(MobileUtils.isMobile("12912345678"));
        assertFalse(MobileUtils.isMobile("1391234567"));
        assertFalse(MobileUtils.isMobile("139123456789"));
        assertTrue(PhoneValidatorUtil.matchPhone("19912345678", 0));
        // Type 0 accepts mobiles only, so a landline with an area code fails; type 1 below is the
        // landline check and refuses a mobile.
        assertFalse(PhoneValidatorUtil.matchPhone("010-12345678", 0));
        assertTrue(PhoneValidatorUtil.matchPhone("010-12345678", 1));
        assertTrue(PhoneValidatorUtil.matchPhone("0571-1234567", 1));
        assertFalse(PhoneValidatorUtil.matchPhone("010-123456", 1));
        assertFalse(PhoneValidatorUtil.matchPhone("13912345678", 1));
        assertTrue(AddCustomerActivity.isPhoneNumberValid("(139) 1234-5678"));
        assertTrue(AddCustomerActivity.isPhoneNumberValid("139-123-45678"));
        // Dots are not among the accepted separators, while parentheses, spaces and dashes are.
        assertFalse(AddCustomerActivity.isPhoneNumberValid("139.1234.5678"));
        assertFalse(AddCustomerActivity.isPhoneNumberValid("1391234567"));
    }

    /** Money shows two decimals rounded half up; plain numbers never use an exponent. */
    @Test
    public void moneyFormatting() {
        assertEquals("12.50", StringUtils.doubleToString(12.5));
        // The double nearest 2.675 lies slightly below it, so "2.68" means rounding works on the
        // decimal value rather than the raw binary one; -3.455 going to -3.46 shows half-up moves
        // away from zero for negatives.
        assertEquals("2.68", StringUtils.doubleToString(2.675));
        assertEquals("-3.46", StringUtils.doubleToString(-3.455));
        // Double.toString would print 1.0E7 here; the expected text is plain digits.
        assertEquals("10000000.00", StringUtils.doubleToString(1.0E7));
        assertEquals("12345678.9", StringUtils.formatFloatNumber(12345678.9));
        assertEquals("12.5", StringUtils.formatFloatNumber(12.5));
    }

    /** The price field keeps at most 7 integer digits and 2 decimals, with the cursor at the end. */
    @Test
    public void decimalInputWatcher() {
        EditText price = new EditText(RuntimeEnvironment.getApplication());
        price.addTextChangedListener(new DecimalInputTextWatcher(price, 7, 2));
        // Both limits apply at once: the eighth integer digit and the third decimal are dropped,
        // leaving 7 + 1 + 2 = 10 characters.
        price.setText("12345678.999");
        assertEquals("1234567.99", price.getText().toString());
        // Position 10 is the end of the 10-character result.
        assertEquals(10, price.getSelectionStart());
        price.setText("0.1");
        // Appending gives "0.129"; the watcher cuts the third decimal.
        price.append("29");
        assertEquals("0.12", price.getText().toString());
        price.setText("1234567");
        // An eighth integer digit typed at the end is refused outright, so the text stays the
        // same.
        price.append("8");
        assertEquals("1234567", price.getText().toString());
        price.setText("12.");
        // A trailing point is left alone so the user can go on to type the decimals.
        assertEquals("12.", price.getText().toString());
    }

    /** A receivable row of the fund list shows its name, price, phone, date and time. */
    @Test
    public void fundRowShowsItsFields() {
        List<AccountFund> funds = new Gson().fromJson("[{\"name\":\"张三\",\"price\":\"20.00\",\"phone\":\"13812345678\","
                + "\"date\":\"2024-05-01\",\"time\":\"10:30\"}]", new TypeToken<List<AccountFund>>() {}.getType());
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        // A null convertView makes the adapter build a fresh row for position 0.
        View row = new AccountAgencyFundAdapter(funds, parent.getContext()).getView(0, null, parent);
        StringBuilder shown = new StringBuilder();
        // The five ids are read in display order and joined with single spaces, so one assertion
        // checks both the values and the field each one went to.
        for (int id : new int[]{R.id.receivable_collection_name, R.id.receivable_collection_price, R.id.receivable_collection_collection,
                R.id.receivable_collection_date, R.id.receivable_collection_time}) {
            shown.append(shown.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        assertEquals("张三 20.00 13812345678 2024-05-01 10:30", shown.toString());
    }
}
