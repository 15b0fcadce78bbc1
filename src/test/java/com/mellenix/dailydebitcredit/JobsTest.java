/*
 * Runs the app's user jobs under Robolectric, each starting at the launcher and moving from screen
 * to screen through the intents the app fires. The helpers stack up: launch, then signIn with
 * admin/admin, then openAdd, add and openList. next() takes the last intent a screen started,
 * checks its target, and builds that screen from the same intent so its extras carry over. rows()
 * reads a table straight from DBHelper and shown() renders the list's adapter rows, so a test can
 * check both what is stored and what is shown. Each test expects empty tables and the admin/admin
 * login at its start.
 */
package com.mellenix.dailydebitcredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One test a job of JOBS.md, each started from the launcher and driven as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    // ---- helpers: what a user does ----

    /** The date an entry gets when none is picked, as the picker writes it. */
    private static final String TODAY = Calendar.getInstance().get(Calendar.YEAR) + "-"
            + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    /**
     * Idling the main looper after the click runs the work the click posted, such as dialogs and
     * toasts, before the test reads them.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a dialog's button; its listener runs through the main looper. */
    private static void press(AlertDialog dialog, int which) {
        // getButton needs the dialog to be showing; the idle then lets the button's listener
        // finish.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, the way the app later reads it with getText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Looks in the activity's whole window, so the same lookup also serves the row and dialog
     * overloads below.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String error(Activity activity, int id) {
        return error(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String error(View root, int id) {
        // A field with no error gives null, which assertNull and assertEquals can compare
        // directly.
        CharSequence error = ((EditText) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The screen that `from` started last, opened with the intent it was given. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call without
        // a new start returns null; that is why each click is followed by at most one next.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the new screen's views and lists are already
        // filled.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Always signs in with admin/admin, so every job that uses it needs those credentials in
     * place.
     */
    private static MainActivity signIn() throws Exception {
        Activity login = LaunchScreen.launch();
        type(login, R.id.editTextUsernameId, "admin");
        type(login, R.id.editTextPasswordId, "admin");
        click(login, R.id.btnLoginId);
        return next(login, MainActivity.class);
    }

    private static AddDCActivity openAdd(String button) throws Exception {
        MainActivity home = signIn();
        // Any label other than "Credit" opens the Debit screen.
        click(home, button.equals("Credit") ? R.id.btnCreditId : R.id.btnDebitId);
        return next(home, AddDCActivity.class);
    }

    /**
     * Leaves the outcome to the caller; a refused input shows up as a field error and a saved one
     * as a toast.
     */
    private static void add(AddDCActivity add, String amount, String description) {
        type(add, R.id.editTextAmountId, amount);
        type(add, R.id.editTextDesId, description);
        click(add, R.id.btnAddDCId);
    }

    /** amount|description|date of each row, in table order. */
    private static List<String> rows(Activity activity, String table) {
        // Reads column 1 as a double, so a stored 100 appears as "100.0"; columns 2 and 3 give the
        // description and date, e.g. "25.5|Gift|2026-3-7".
        List<String> rows = new ArrayList<>();
        Cursor cursor = new DBHelper(activity).getDataDC(table);
        while (cursor.moveToNext()) {
            rows.add(cursor.getDouble(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3));
        }
        cursor.close();
        return rows;
    }

    /** serial amount description of each shown row. */
    private static List<String> shown(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convert view makes the adapter build a new row for each position, independent
            // of whether the ListView has laid out its children.
            View row = adapter.getView(i, null, list);
            rows.add(text(row, R.id.textViewSerialId) + " " + text(row, R.id.textViewAmountId) + " "
                    + text(row, R.id.textViewDesId));
        }
        return rows;
    }

    /**
     * Clicks a control on a newly built row view rather than one on screen, so it works only if
     * the adapter attaches the row's listeners in getView.
     */
    private static void rowControl(ListView list, int position, int id) {
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DebitCreditActivity openList(AddDCActivity add) {
        // The list of one table is reached from the add screen's view-result button, not from
        // home.
        click(add, R.id.btnViewResultDCId);
        return next(add, DebitCreditActivity.class);
    }

    // ---- jobs ----

    @Test
    public void job1_startAndSignIn() throws Exception {
        Activity login = LaunchScreen.launch();
        // The launcher must be the login screen, since every job begins there.
        assertTrue(login instanceof LoginActivity);

        // Only the username is filled, so the password check stops the click before any lookup.
        type(login, R.id.editTextUsernameId, "admin");
        click(login, R.id.btnLoginId);
        assertEquals("Password can't be blank", error(login, R.id.editTextPasswordId));
        // No screen was started, so a later next reads only a start made by a later click.
        assertNull(shadowOf(login).getNextStartedActivity());

        // A filled but wrong password gets through both blank checks and is refused by the lookup.
        type(login, R.id.editTextPasswordId, "wrong");
        click(login, R.id.btnLoginId);
        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Replacing the password with the right one lets the same screen sign in.
        type(login, R.id.editTextPasswordId, "admin");
        click(login, R.id.btnLoginId);
        next(login, MainActivity.class);
    }

    @Test
    public void job2_homeButtons() throws Exception {
        // Each click is followed by its own next because next consumes the started intent; the
        // title shows which "Action" value arrived.
        MainActivity home = signIn();
        click(home, R.id.btnCreditId);
        assertEquals("Credit Activities", next(home, AddDCActivity.class).getTitle().toString());
        click(home, R.id.btnDebitId);
        assertEquals("Debit Activities", next(home, AddDCActivity.class).getTitle().toString());
        click(home, R.id.btnResultId);
        next(home, ResultActivity.class);
    }

    @Test
    public void job3_addCreditRefusesBadInput() throws Exception {
        // Every refused input in this block leaves tbl_credit empty, which the check after it
        // confirms.
        AddDCActivity add = openAdd("Credit");
        add(add, "", "Salary");
        assertEquals("Please enter an amount", error(add, R.id.editTextAmountId));
        add(add, "0", "Salary");
        assertEquals("Please enter an amount", error(add, R.id.editTextAmountId));
        // A lone "." is refused with the same message as an empty or zero amount.
        add(add, ".", "Salary");
        assertEquals("Please enter an amount", error(add, R.id.editTextAmountId));
        // A valid amount with a blank description gets the description error instead.
        add(add, "100", "");
        assertEquals("Please enter a description", error(add, R.id.editTextDesId));
        assertTrue(rows(add, "tbl_credit").isEmpty());

        // A saved entry clears both fields, ready for the next one.
        add(add, "100", "Salary");
        assertEquals("DebitCredit Added Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add, R.id.editTextAmountId));
        assertEquals("", text(add, R.id.editTextDesId));
        add(add, "25.5", "Gift");
        // Entries come back in the order added, amounts as doubles, and with today's date because
        // no date was picked.
        assertEquals(List.of("100.0|Salary|" + TODAY, "25.5|Gift|" + TODAY),
                rows(add, "tbl_credit"));
        assertTrue(rows(add, "tbl_debit").isEmpty());
    }

    @Test
    public void job4_addDebit() throws Exception {
        AddDCActivity add = openAdd("Debit");
        // A negative amount is refused with the same message as a blank one.
        add(add, "-5", "Rent");
        assertEquals("Please enter an amount", error(add, R.id.editTextAmountId));
        add(add, "40", "Rent");
        add(add, "12", "Bus");
        // Debit entries go only to tbl_debit, leaving tbl_credit untouched.
        assertEquals(List.of("40.0|Rent|" + TODAY, "12.0|Bus|" + TODAY),
                rows(add, "tbl_debit"));
        assertTrue(rows(add, "tbl_credit").isEmpty());
    }

    @Test
    public void job5_pickDate() throws Exception {
        AddDCActivity add = openAdd("Credit");
        click(add, R.id.btnSelectDateId);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero based: updateDate(2026, 2, 7) picks March and the label reads
        // "2026-3-7".
        picker.updateDate(2026, 2, 7);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2026-3-7", text(add, R.id.txtDateId));

        add(add, "10", "Lunch");
        // The picked date is stored with the entry instead of today.
        assertEquals(List.of("10.0|Lunch|2026-3-7"), rows(add, "tbl_credit"));
        // After a save the label goes back to its prompt, so the next entry falls back to today
        // unless a date is picked again.
        assertEquals("Selected Date...", text(add, R.id.txtDateId));
    }

    @Test
    public void job6_listOneTable() throws Exception {
        AddDCActivity add = openAdd("Credit");
        add(add, "100", "Salary");
        add(add, "50.5", "Gift");
        DebitCreditActivity list = openList(add);
        assertEquals("Your Credit Balance", list.getTitle().toString());
        // The total keeps the fraction, 100 + 50.5 giving "150.5", while the rows below round it:
        // 50.5 shows as 50, the even neighbour, where 51.5 would show as 52.
        assertEquals("150.5", text(list, R.id.txtViewTotalId));
        // Amounts show as whole numbers, rounded half-even.
        assertEquals(List.of("1 100 Salary", "2 50 Gift"),
                shown((ListView) list.findViewById(R.id.listViewEmployees)));
    }

    @Test
    public void job7_editEntry() throws Exception {
        AddDCActivity add = openAdd("Debit");
        add(add, "40", "Rent");
        add(add, "12", "Bus");
        DebitCreditActivity list = openList(add);
        ListView listView = list.findViewById(R.id.listViewEmployees);

        // Position 1 is the second row, "Bus".
        rowControl(listView, 1, R.id.btnEditCredit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The edit form is reached through the root view of its update button, which holds all the
        // dialog's fields.
        View form = dialog.findViewById(R.id.btnUpdateDCId).getRootView();
        // The form is prefilled from the stored row, the amount as double text "12.0".
        assertEquals("12.0", text(form, R.id.editTextUpdateAmountId));
        assertEquals("Bus", text(form, R.id.editTextUpdateDesId));
        assertEquals(TODAY, text(form, R.id.editTxtUpdateDateId));

        ((EditText) form.findViewById(R.id.editTextUpdateDesId)).setText("");
        form.findViewById(R.id.btnUpdateDCId).performClick();
        // A blank description is refused with this message and the dialog stays open for
        // correction.
        assertEquals("Salary can't be blank", error(form, R.id.editTextUpdateDesId));
        assertTrue(dialog.isShowing());
        ((EditText) form.findViewById(R.id.editTextUpdateDesId)).setText("Bus");
        ((EditText) form.findViewById(R.id.editTextUpdateAmountId)).setText(".");
        // A lone "." amount is refused here as on the add screen.
        form.findViewById(R.id.btnUpdateDCId).performClick();
        assertEquals("Please enter an amount", error(form, R.id.editTextUpdateAmountId));
        assertTrue(dialog.isShowing());

        ((EditText) form.findViewById(R.id.editTextUpdateAmountId)).setText("15");
        ((EditText) form.findViewById(R.id.editTextUpdateDesId)).setText("Train");
        ((EditText) form.findViewById(R.id.editTxtUpdateDateId)).setText("2026-12-1");
        // Valid values are saved, the dialog closes, and the list and total refresh at once.
        form.findViewById(R.id.btnUpdateDCId).performClick();
        assertEquals("DebitCredit Updated", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
        // The edited row keeps its place as the second row; the total becomes 40 + 15 = 55.0.
        assertEquals(List.of("40.0|Rent|" + TODAY, "15.0|Train|2026-12-1"), rows(list, "tbl_debit"));
        assertEquals(List.of("1 40 Rent", "2 15 Train"), shown(listView));
        assertEquals("55.0", text(list, R.id.txtViewTotalId));
    }

    @Test
    public void job8_deleteEntry() throws Exception {
        AddDCActivity add = openAdd("Credit");
        add(add, "100", "Salary");
        add(add, "20", "Gift");
        DebitCreditActivity list = openList(add);
        ListView listView = list.findViewById(R.id.listViewEmployees);

        // Delete first asks for confirmation; the negative button leaves both rows in place.
        rowControl(listView, 0, R.id.btnDeleteCredit);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(ask).getTitle().toString());
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, listView.getAdapter().getCount());

        rowControl(listView, 0, R.id.btnDeleteCredit);
        // Confirming removes the row; the remaining Gift row is renumbered to serial 1 and the
        // total drops to 20.0.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("DebitCredit Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("20.0|Gift|" + TODAY), rows(add, "tbl_credit"));
        assertEquals(List.of("1 20 Gift"), shown(listView));
        assertEquals("20.0", text(list, R.id.txtViewTotalId));
    }

    @Test
    public void editAndDeleteOfARowGoneMeanwhileReportFailure() throws Exception {
        AddDCActivity add = openAdd("Credit");
        add(add, "100", "Salary");
        ListView listView = openList(add).findViewById(R.id.listViewEmployees);
        // Deletes the entry behind the list's back; id 1 is the first row inserted into an empty
        // table, and the list still shows it because nothing refreshed it.
        new DBHelper(add).deleteDataDC(1, "tbl_credit");

        rowControl(listView, 0, R.id.btnEditCredit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Updating the row that is gone reports the failure by toast and still closes the dialog.
        dialog.findViewById(R.id.btnUpdateDCId).performClick();
        assertEquals("DebitCredit Update ,fail", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());

        rowControl(listView, 0, R.id.btnDeleteCredit);
        // Deleting it reports that nothing was deleted, and the table stays empty.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("DebitCredit not Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(add, "tbl_credit").isEmpty());
    }

    @Test
    public void job9_resultShowsBothTablesAndEditsTheRightOne() throws Exception {
        MainActivity home = signIn();
        // Entries are inserted directly before the result screen opens, so it reads them when it
        // is created.
        DBHelper db = new DBHelper(home);
        db.addDataDC(100.0, "Salary", "2026-1-1", "tbl_credit");
        db.addDataDC(50.0, "Gift", "2026-1-2", "tbl_credit");
        db.addDataDC(30.0, "Rent", "2026-1-3", "tbl_debit");
        db.addDataDC(5.0, "Bus", "2026-1-4", "tbl_debit");
        click(home, R.id.btnResultId);
        ResultActivity result = next(home, ResultActivity.class);

        // Each total sums its own table: 100 + 50 = 150.0 and 30 + 5 = 35.0.
        assertEquals("150.0", text(result, R.id.txtViewCreditTotalId));
        assertEquals("35.0", text(result, R.id.txtViewDebitTotalId));
        ListView credits = result.findViewById(R.id.listViewCreditId);
        ListView debits = result.findViewById(R.id.listViewDebititId);
        assertEquals(List.of("1 100 Salary", "2 50 Gift"), shown(credits));
        assertEquals(List.of("1 30 Rent", "2 5 Bus"), shown(debits));

        // Editing a debit row and deleting a credit row checks that each list's controls act on
        // their own table only.
        rowControl(debits, 0, R.id.btnEditCredit);
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdateDCId).getRootView();
        ((EditText) form.findViewById(R.id.editTextUpdateAmountId)).setText("31");
        form.findViewById(R.id.btnUpdateDCId).performClick();
        rowControl(credits, 1, R.id.btnDeleteCredit);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

        assertEquals(List.of("100.0|Salary|2026-1-1"), rows(result, "tbl_credit"));
        assertEquals(List.of("31.0|Rent|2026-1-3", "5.0|Bus|2026-1-4"), rows(result, "tbl_debit"));
        assertEquals(List.of("1 100 Salary"), shown(credits));
        assertEquals(List.of("1 31 Rent", "2 5 Bus"), shown(debits));
        assertEquals("100.0", text(result, R.id.txtViewCreditTotalId));
        // The debit total follows the edit, 31 + 5 = 36.0, and the credit total the delete, 100.0.
        assertEquals("36.0", text(result, R.id.txtViewDebitTotalId));
    }

    @Test
    public void resultDebitTotalIsZeroWithoutDebits() throws Exception {
        AddDCActivity add = openAdd("Credit");
        add(add, "100", "Salary");
        add(add, "50", "Gift");
        // Built without an intent, straight from the class, since the result screen needs no
        // extras.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        assertEquals("150.0", text(result, R.id.txtViewCreditTotalId));
        // An empty debit table gives a total of 0.0 rather than a blank.
        assertEquals("0.0", text(result, R.id.txtViewDebitTotalId));
    }

    private static SettingsActivity openSettings(Activity from) {
        // clickMenuItem goes through the options menu, so settings must be on the screen's menu.
        shadowOf(from).clickMenuItem(R.id.settingsId);
        return next(from, SettingsActivity.class);
    }

    @Test
    public void job10_changeUsernameAndPassword() throws Exception {
        MainActivity home = signIn();
        click(home, R.id.btnResultId);
        // Settings is reached from the result screen, one of the screens that carries the menu.
        SettingsActivity settings = openSettings(next(home, ResultActivity.class));
        click(settings, R.id.btnChangeUserPassId);
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdateUserPassId).getRootView();
        // The form opens with the current credentials filled in.
        assertEquals("admin", text(form, R.id.eTxtUpdateUserId));
        assertEquals("admin", text(form, R.id.eTxtUpdatePassId));

        ((EditText) form.findViewById(R.id.eTxtUpdateUserId)).setText(" ");
        // A username of a single space counts as blank and is refused.
        form.findViewById(R.id.btnUpdateUserPassId).performClick();
        assertEquals("Username can't be blank", error(form, R.id.eTxtUpdateUserId));
        ((EditText) form.findViewById(R.id.eTxtUpdateUserId)).setText("maria");
        ((EditText) form.findViewById(R.id.eTxtUpdatePassId)).setText("s3cret");
        form.findViewById(R.id.btnUpdateUserPassId).performClick();
        assertEquals("Username, Password Updated", ShadowToast.getTextOfLatestToast());

        // A fresh launch checks the stored pair: the old one starts nothing, and the new one opens
        // home.
        Activity login = LaunchScreen.launch();
        type(login, R.id.editTextUsernameId, "admin");
        type(login, R.id.editTextPasswordId, "admin");
        click(login, R.id.btnLoginId);
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.editTextUsernameId, "maria");
        type(login, R.id.editTextPasswordId, "s3cret");
        click(login, R.id.btnLoginId);
        next(login, MainActivity.class);
    }

    @Test
    public void job11_resetData() throws Exception {
        AddDCActivity add = openAdd("Credit");
        add(add, "100", "Salary");
        // The debit entry is inserted directly, with "-" as its date, so the reset has both tables
        // to empty.
        new DBHelper(add).addDataDC(30.0, "Rent", "-", "tbl_debit");
        SettingsActivity settings = openSettings(add);

        click(settings, R.id.btnResetDatabaseId);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(ask).getTitle().toString());
        // The negative button keeps the data, so the credit row is still there.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, rows(settings, "tbl_credit").size());

        click(settings, R.id.btnResetDatabaseId);
        // Confirming empties both entry tables.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Database reset success", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(settings, "tbl_credit").isEmpty());
        assertTrue(rows(settings, "tbl_debit").isEmpty());
        // The user stays, once, and the emptied tables take new entries.
        Cursor users = new DBHelper(settings).getUserPass("tbl_user");
        // The user table still holds exactly one row after the reset.
        assertEquals(1, users.getCount());
        users.close();
        // Signing in with admin/admin must still work after the reset.
        signIn();
        // The add screen opened before the reset can still save, and the new entry is the only
        // row.
        add(add, "7", "Tea");
        assertEquals(List.of("7.0|Tea|" + TODAY), rows(add, "tbl_credit"));
    }

    @Test
    public void job12_menuOnEveryScreen() throws Exception {
        AddDCActivity add = openAdd("Debit");
        Activity[] screens = {add, openList(add), Robolectric.buildActivity(ResultActivity.class).setup().get(),
                openSettings(add)};
        // Each of the four screens must offer all three menu items; each next consumes its intent,
        // so the three checks on one screen don't mix up.
        for (Activity screen : screens) {
            shadowOf(screen).clickMenuItem(R.id.homeId);
            next(screen, MainActivity.class);
            shadowOf(screen).clickMenuItem(R.id.aboutId);
            next(screen, AboutActivity.class);
            shadowOf(screen).clickMenuItem(R.id.settingsId);
            next(screen, SettingsActivity.class);
        }
    }

    @Test
    public void job13_about() throws Exception {
        AddDCActivity add = openAdd("Credit");
        shadowOf(add).clickMenuItem(R.id.aboutId);
        AboutActivity about = next(add, AboutActivity.class);
        // The about screen sets its own title.
        assertEquals("About", about.getTitle().toString());
        String shown = ((TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString();
        // The first child of the content frame is read as a TextView, so the about layout's root
        // must be the text itself; the text is passed as the message so a failed check shows what
        // appeared.
        assertTrue(shown, shown.contains("credits and debits"));
    }
}
