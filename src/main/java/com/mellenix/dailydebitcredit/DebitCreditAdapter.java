/*
 * Draws each DebitCredit as a row with edit and delete buttons and turns those buttons into
 * database changes. Edit opens a form dialog and calls DBHelper.updateDataDC; delete asks for
 * confirmation and calls deleteDataDC. After either succeeds, reloadDCFromDB rebuilds the list
 * object the owning screen passed in and rewrites the total label. The table name fixed at
 * construction decides which table every action touches.
 */
package com.mellenix.dailydebitcredit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Row adapter for the entries of one table. Edit and delete act on that table and then reload the
 * shared list from the database. The screen hands in its total label as textViewTotal.
 */
public class DebitCreditAdapter extends ArrayAdapter<DebitCredit> {
    Context mCtx;
    int listLayoutRes;
    List<DebitCredit> debitCreditList;
    DBHelper mDatabase;
    /**
     * Overwritten on each getView call; each listener captures its own row's final debitCredit, so
     * a click acts on the right entry.
     */
    TextView btnEdit, btnDelete;
    /**
     * Recomputed from zero on every reload, apart from the owning screen's own total.
     */
    Double total=0.0;
    String tableName;

    /**
     * Set by the owning screen after construction; reloadDCFromDB writes the new sum here.
     */
    TextView textViewTotal;
    public DebitCreditAdapter(Context mCtx, int listLayoutRes, List<DebitCredit> debitCreditList, DBHelper mDatabase,String tableName) {
        super(mCtx, listLayoutRes, debitCreditList);
        this.mCtx = mCtx;
        this.listLayoutRes = listLayoutRes;
        this.debitCreditList = debitCreditList;
        this.mDatabase = mDatabase;
        this.tableName=tableName;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(listLayoutRes, null);
        final DebitCredit debitCredit = debitCreditList.get(position);
        TextView textViewAmount = view.findViewById(R.id.textViewAmountId);
        TextView textViewDes = view.findViewById(R.id.textViewDesId);
        TextView textViewDate = view.findViewById(R.id.textViewDateId);
        TextView textViewSerial = view.findViewById(R.id.textViewSerialId);
        textViewSerial.setText(String.valueOf(debitCredit.getCounter()));

        // Pattern "##" drops the fraction and rounds half to even, so 12.75 shows "13" and 2.5
        // shows "2", while the total label keeps the full value.
        textViewAmount.setText(String.valueOf(new DecimalFormat("##").format(debitCredit.getAmount())));
        textViewDes.setText(debitCredit.getDes());
        textViewDate.setText(debitCredit.getDate());
        try {
            btnEdit = view.findViewById(R.id.btnEditCredit);
            btnDelete = view.findViewById(R.id.btnDeleteCredit);

            //Set event on button
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDC(debitCredit);
                }
            });

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDC(debitCredit);
                }
            });

        } catch (Exception e) {
            Toast.makeText(mCtx,"Something went wrong "+e,Toast.LENGTH_SHORT).show();
        }


        return view;
    }

    /**
     * Opens a dialog filled with the row's current values and saves the edited values under the
     * same id in tableName.
     */
    private void updateDC(final DebitCredit debitCredit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_update_dc, null);
        builder.setView(view);
        final EditText editTextUpdateAmount = view.findViewById(R.id.editTextUpdateAmountId);
        final EditText editTextUpdateDes = view.findViewById(R.id.editTextUpdateDesId);
        final EditText editTxtUpdateDate = view.findViewById(R.id.editTxtUpdateDateId);

        //show data in editText
        editTextUpdateAmount.setText(String.valueOf(debitCredit.getAmount()));
        editTextUpdateDes.setText(debitCredit.getDes());
        editTxtUpdateDate.setText(debitCredit.getDate());

        final AlertDialog dialog = builder.create();
        dialog.show();
        view.findViewById(R.id.btnUpdateDCId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = editTextUpdateAmount.getText().toString().trim();
                String des = editTextUpdateDes.getText().toString().trim();
                String date = editTxtUpdateDate.getText().toString().trim();
                // Checks run in the order amount empty, amount numeric, description empty; a
                // failing check returns early and leaves the dialog open for correction.
                if (amount.isEmpty()) {
                    editTextUpdateAmount.setError("Name can't be blank");
                    editTextUpdateAmount.requestFocus();
                    return;
                }
                if (!AddDCActivity.isNumber(amount)) {
                    editTextUpdateAmount.setError("Please enter an amount");
                    editTextUpdateAmount.requestFocus();
                    return;
                }
                if (des.isEmpty()) {
                    editTextUpdateDes.setError("Salary can't be blank");
                    editTextUpdateDes.requestFocus();
                    return;
                }
                // The date text is saved as typed, with no format check.
                if (mDatabase.updateDataDC(debitCredit.getId(), Double.parseDouble(amount), des,date, tableName)) {
                    Toast.makeText(mCtx, "DebitCredit Updated", Toast.LENGTH_SHORT).show();
                    reloadDCFromDB();
                }else{
                    Toast.makeText(mCtx, "DebitCredit Update ,fail", Toast.LENGTH_SHORT).show();
                }
                // Dismissed after both success and failure; only validation errors keep the dialog
                // open.
                dialog.dismiss();
            }
        });
    }
    /**
     * Clears and refills the same list object that the ArrayAdapter holds, renumbering from 1,
     * then calls notifyDataSetChanged so the rows redraw, and shows the new sum in the total label.
     */
    private void reloadDCFromDB() {
        Cursor cursor = mDatabase.getDataDC(tableName);
        debitCreditList.clear();
        total=0.0;
        // An empty table leaves the list empty and the label showing "0.0".
        if (cursor.moveToFirst()) {
            int counter = 1;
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
        // The ListView then calls getView again, so serials come from the new counters.
        notifyDataSetChanged();
        textViewTotal.setText(total.toString());
    }

    /**
     * Deletes only after Yes; Cancel does nothing beyond closing the dialog.
     */
    private void deleteDC(final DebitCredit debitCredit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        builder.setTitle("Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // A false result, such as when the row is already gone, leaves the list as it was.
                if (mDatabase.deleteDataDC(debitCredit.getId(), tableName)) {
                    Toast.makeText(mCtx, "DebitCredit Deleted", Toast.LENGTH_SHORT).show();
                    reloadDCFromDB();
                } else {
                    Toast.makeText(mCtx, "DebitCredit not Deleted", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        //builder create
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
