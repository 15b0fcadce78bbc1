/*
 * Shows the credit and debit tables on one screen, each with its own list, adapter and total
 * label. showCreditFromDB and showDebitFromDB follow the same steps: read all rows through
 * DBHelper.getDataDC, sum the amount column, fill the list, and attach a DebitCreditAdapter bound
 * to that table and label. Because each adapter holds its own table name and label, an edit or
 * delete in one list reloads only that list and its total.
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

public class ResultActivity extends AppCompatActivity {

    ListView listViewCredit, listViewDebit;
    DebitCreditAdapter adapter, adapter1;
    //Total
    TextView totalCredit, totalDebit;
    /**
     * Each list is handed to its adapter, which later rebuilds it in place.
     */
    List<DebitCredit> CreditList = null, DebitList;
    String action;
    DBHelper mDatabase;
    /**
     * Shared by both show methods; each one resets it to 0.0 and writes its own label before the
     * other runs, so the two sums never mix.
     */
    Double total=0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        setTitle("Your Total Balance");

        action = getIntent().getStringExtra("Action");

        mDatabase= new DBHelper(this);
        CreditList = new ArrayList<>();
        DebitList = new ArrayList<>();

        totalCredit = findViewById(R.id.txtViewCreditTotalId);
        totalDebit = findViewById(R.id.txtViewDebitTotalId);

        listViewCredit = findViewById(R.id.listViewCreditId);
        listViewDebit = findViewById(R.id.listViewDebititId);

        // Credit loads first; an exception there skips the debit list, and the toast reports it.
        try{
            showCreditFromDB();
            showDebitFromDB();
        }catch(Exception e){
            Toast.makeText(this, "Something went wrong "+e, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Example: credit amounts 5 and 7.5 give serials 1 and 2 and the label "12.5"; an empty table
     * shows "0.0" and an empty list.
     */
    private void showCreditFromDB() {
        String tableName="tbl_credit";
        Cursor cursor = mDatabase.getDataDC(tableName);
        total=0.0;

        if (cursor.moveToFirst()) {
            // Clears only when rows exist; the list was just created in onCreate, so otherwise it
            // is already empty.
            CreditList.clear();
            int counter=1;
            do {
                total+=cursor.getDouble(1);
                CreditList.add(new DebitCredit(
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
        totalCredit.setText(total.toString());
        adapter = new DebitCreditAdapter(this, R.layout.list_layout_dc, CreditList, mDatabase,tableName);
        // Each adapter gets its own label, so a reload in the credit list rewrites only
        // totalCredit.
        adapter.textViewTotal = totalCredit;
        listViewCredit.setAdapter(adapter);
    }

    private void showDebitFromDB() {
        String tableName="tbl_debit";
        Cursor cursor = mDatabase.getDataDC(tableName);
        total=0.0;

        if (cursor.moveToFirst()) {
            DebitList.clear();
            int counter=1;
            do {
                total+=cursor.getDouble(1);
                DebitList.add(new DebitCredit(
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
        totalDebit.setText(total.toString());
        // Bound to tbl_debit, so edits and deletes from this list go to the debit table and
        // refresh only totalDebit.
        adapter1 = new DebitCreditAdapter(this, R.layout.list_layout_dc, DebitList, mDatabase,tableName);
        adapter1.textViewTotal = totalDebit;
        listViewDebit.setAdapter(adapter1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_layout, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Same menu handling as the other screens: each id starts one screen, and super still receives
     * the item.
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
