/*
 * Lists every row of one entry table and shows their sum. The table name arrives as the tableName
 * extra from AddDCActivity and sets the title. showDCFromDB reads all rows into debitCreditList
 * and writes the total. It then hands the list, helper, table name and total label to a
 * DebitCreditAdapter, which refreshes both after edits and deletes.
 */
package com.mellenix.dailydebitcredit;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class DebitCreditActivity extends AppCompatActivity {

    ListView listViewDC;
    DebitCreditAdapter adapter;

    TextView textViewTotal;

    List<DebitCredit> debitCreditList;
    DBHelper mDatabase;
    /**
     * Running sum of the amount column; showDCFromDB only adds to it, so it relies on starting at
     * 0.0 and on being called once.
     */
    Double total=0.0;

    String tableName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_credit);

        // Expected to be "tbl_credit" or "tbl_debit"; any value other than "tbl_credit" gets the
        // debit title but is still queried as given.
        tableName = getIntent().getStringExtra("tableName");
        //Set action bar title by the chosen table.
        if(tableName.equals("tbl_credit")){
            setTitle("Your Credit Balance");
        }else{
            setTitle("Your Debit Balance");
        }

        listViewDC = findViewById(R.id.listViewEmployees);
        debitCreditList = new ArrayList<>();
        mDatabase = new DBHelper(this);
        textViewTotal = findViewById(R.id.txtViewTotalId);

        // Any failure while reading is reported in a toast instead of closing the screen.
        try {
            showDCFromDB();
        } catch (Exception e) {
            Toast.makeText(this,"Something went wrong "+e,Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Columns 0 to 4 are id, amount, description, dc_date and status, as created in DBHelper.
     * Example: amounts 10 and 2.5 give serials 1 and 2 and the label "12.5"; an empty table leaves
     * the list empty and shows "0.0".
     */
    private void showDCFromDB() {
        Cursor cursor = mDatabase.getDataDC(tableName);
        int counter = 1;
        if (cursor.moveToFirst()) {
            do {
                total+=cursor.getDouble(1);
                debitCreditList.add(new DebitCredit(
                        counter++,
                        cursor.getInt(0),
                        cursor.getDouble(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getInt(4)

                ));
            } while (cursor.moveToNext());
        }
        cursor.close();
        textViewTotal.setText(total.toString());
        // The adapter is given this same list, helper and total label, and it refills the list in
        // place and redraws the total after an edit or delete.
        adapter = new DebitCreditAdapter(this, R.layout.list_layout_dc, debitCreditList, mDatabase,tableName);
        // The constructor does not take the label, so it is assigned here, before any row's edit
        // or delete can reach reloadDCFromDB.
        adapter.textViewTotal = textViewTotal;
        listViewDC.setAdapter(adapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_layout, menu);
        return super.onCreateOptionsMenu(menu);
    }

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
