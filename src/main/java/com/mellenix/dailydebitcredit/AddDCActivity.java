/*
 * Entry screen for adding one credit or debit record. The Action extra of the starting intent
 * picks the table: "Credit" maps to tbl_credit and any other value to tbl_debit, both for the
 * title set in onCreate and for each click in onClick. The add button reads the amount,
 * description and date label, validates them with inputsAreCorrect and inserts through
 * DBHelper.addDataDC. The date button fills the label through a DatePickerDialog, and the view
 * button opens DebitCreditActivity with the chosen table name. The options menu opens the home,
 * about and settings screens.
 */
package com.mellenix.dailydebitcredit;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Registers itself as the click listener for all three buttons, so onClick tells them apart by
 * view id.
 */
public class AddDCActivity extends AppCompatActivity implements View.OnClickListener{

    EditText editTextAmount, editTextDes;
    Button btnAddDC, btnViewResultDC, btnDateSelect;
    TextView txtDate;
    DBHelper myDB;
    DatePickerDialog datePickerDialog;

    /**
     * Raw value of the Action extra; "Credit" selects the credit table and anything else the debit
     * table.
     */
    String action;

    /**
     * Precondition: the launching intent carries the Action extra, because action.equals is called
     * on it directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dc);

        //Which button is clicked?
        action = getIntent().getStringExtra("Action");
        //Set action bar title by the chosen action.
        if(action.equals("Credit")){
            setTitle("Credit Activities");
        }else{
            setTitle("Debit Activities");
        }

        // Each screen makes its own DBHelper, and every one of them opens the same ddc_db file.
        myDB = new DBHelper(this);
        editTextAmount = findViewById(R.id.editTextAmountId) ;
        editTextDes = findViewById(R.id.editTextDesId) ;
        txtDate = findViewById(R.id.txtDateId) ;

        // Wiring the listeners inside try means a missing button surfaces as a toast instead of
        // closing the screen.
        try {
            btnAddDC = findViewById(R.id.btnAddDCId);
            btnViewResultDC = findViewById(R.id.btnViewResultDCId);
            btnDateSelect = findViewById(R.id.btnSelectDateId);
            btnAddDC.setOnClickListener(this);
            btnViewResultDC.setOnClickListener(this);
            btnDateSelect.setOnClickListener(this);
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong " + e, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The table is chosen again on every click from the same intent extra, so the add and view
     * buttons always agree with the title set in onCreate.
     */
    @Override
    public void onClick(View v) {

        String tableName;
        action = getIntent().getStringExtra("Action");
        //Select Table
        if (action.equals("Credit")){
            tableName="tbl_credit";
        }else {
            tableName="tbl_debit";
        }

        switch (v.getId()) {
            case R.id.btnAddDCId:
                addDataDC(tableName);
                break;
            //Date select.
            case R.id.btnSelectDateId:
               datePickerDialog();
                break;
            case R.id.btnViewResultDCId:
                // DebitCreditActivity reads this extra as its table name, and its adapter then
                // edits and deletes in that same table.
                Intent iView = new Intent(this, DebitCreditActivity.class);
                iView.putExtra("tableName", tableName);
                startActivity(iView);
                break;
        }
    }
    /**
     * Reads the three inputs, fills in a default date, validates, then inserts. Example: amount "
     * 12.5 " and description "Rent" with no date picked give a row with 12.5, "Rent", today's
     * dateText and status 1.
     */
    private void addDataDC(String tableName) {
        String amount = editTextAmount.getText().toString().trim();
        String des = editTextDes.getText().toString().trim();
        String date = txtDate.getText().toString().trim();
        // Only amount and description are validated. Without a picked date the label still reads
        // its placeholder, so the entry gets today's date, written as the picker writes it.
        if (date.equals("Selected Date...")) {
            Calendar today = Calendar.getInstance();
            date = dateText(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        }
        if (inputsAreCorrect(amount, des)) {
            // parseDouble cannot throw here because inputsAreCorrect has already passed the text
            // through isNumber.
            if (myDB.addDataDC(Double.parseDouble(amount), des, date, tableName)) {
                Toast.makeText(this, "DebitCredit Added Successfully", Toast.LENGTH_SHORT).show();
                // Fields clear and the label returns to its placeholder only after a successful
                // insert, so the next entry again defaults to today; on failure the typed values
                // stay for a retry.
                editTextAmount.setText("");
                editTextDes.setText("");
                txtDate.setText("Selected Date...");
            } else {
                Toast.makeText(this, "DebitCredit Added Fail", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Shows an error on the first failing field only and moves focus there, checking the amount
     * before the description. Examples: "0" and "-3" fail the sign test, "abc" fails isNumber, and
     * "1e3" passes as 1000.
     */
    private boolean inputsAreCorrect(String amount, String des) {
        // The empty and number checks must come first: || short-circuits, so parseDouble never
        // sees text that isn't a number. Zero and negative amounts are rejected.
        if (amount.isEmpty() || !isNumber(amount) || Double.parseDouble(amount) <= 0) {
            editTextAmount.setError("Please enter an amount");
            editTextAmount.requestFocus();
            return false;
        }
        if (des.isEmpty()) {
            editTextDes.setError("Please enter a description");
            editTextDes.requestFocus();
            return false;
        }
        return true;
    }

    /** True when the text parses as a double; a lone "." or "-" does not. */
    static boolean isNumber(String text) {
        // Also used by DebitCreditAdapter to check an edited amount.
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** How a date is shown and saved; month is zero-based, as the picker and Calendar give it. */
    private static String dateText(int year, int month, int dayOfMonth) {
        // No zero padding: month index 0 with day 5 produces text ending in "-1-5".
        return year + "-" + (month + 1) + "-" + dayOfMonth;
    }

    private void datePickerDialog(){
        // A new DatePicker starts at the current date, so it serves only to read today's day,
        // month and year as the dialog's first selection.
        DatePicker datePickerObj=new DatePicker(this);
        int day = datePickerObj.getDayOfMonth();
        int month=datePickerObj.getMonth();
        int year=datePickerObj.getYear();

        datePickerDialog=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picked date lands only in the label; addDataDC reads it back from there when
                // adding.
                txtDate.setText(dateText(year, month, dayOfMonth));
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_layout, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each id opens one screen; the ids differ, so at most one branch runs, and super still
     * receives the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.homeId){
            try {
                startActivity(new Intent(this, MainActivity.class));
            }catch (Exception e){
                Toast.makeText(this, "Intent not working"+e, Toast.LENGTH_SHORT).show();
            }

        }
        if (item.getItemId() == R.id.aboutId){
            try {
                startActivity(new Intent(this, AboutActivity.class));
            }catch (Exception e){
                Toast.makeText(this, "Intent not working"+e, Toast.LENGTH_SHORT).show();
            }

        }
        if (item.getItemId() == R.id.settingsId){
            try {
                startActivity(new Intent(this, SettingsActivity.class));
            }catch (Exception e){
                Toast.makeText(this, "Intent not working"+e, Toast.LENGTH_SHORT).show();
            }

        }
        return super.onOptionsItemSelected(item);
    }
}
