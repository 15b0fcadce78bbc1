/*
 * Settings screen with two actions: editing the stored username and password, and resetting the
 * database after a confirmation. onCreate creates one DBHelper and routes both buttons to onClick,
 * which picks an action by view id. The edit dialog is filled from tbl_user and keeps that row's
 * id in the userId field; its save button later passes that id back to DBHelper.updateUserPass, so
 * the load must run before the save. The options menu opens the main, about or settings screen
 * through explicit intents.
 */
package com.mellenix.dailydebitcredit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    Button btnChangePass, btnResetDB;
    DBHelper dbHelper;
    /**
     * Row id read from tbl_user when the edit dialog opens. Until then it keeps the int default of
     * 0.
     */
    int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle("Settings");
        // A single helper is shared by the edit and reset actions and by their dialog callbacks.
        dbHelper=new DBHelper(this);

        btnChangePass=findViewById(R.id.btnChangeUserPassId);
        btnResetDB=findViewById(R.id.btnResetDatabaseId);

        btnChangePass.setOnClickListener(this);
        btnResetDB.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The activity listens to both buttons, so the id decides the action. An exception while
        // building either dialog shows as a toast instead of ending the activity.
        if(v.getId()==R.id.btnChangeUserPassId){
            try{
                updateUserPass();
            }catch (Exception e){
                Toast.makeText(this,"Something went wrong "+e,Toast.LENGTH_SHORT).show();
            }
        }
        if(v.getId()==R.id.btnResetDatabaseId){
            try{
                resetDatabase();
            }catch (Exception e){
                Toast.makeText(this,"Something went wrong "+e,Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void updateUserPass() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater=LayoutInflater.from(this);
        View addView = inflater.inflate(R.layout.dialog_update_user, null);
        alertDialog.setView(addView);
        final EditText eTxtUpdateUser=addView.findViewById(R.id.eTxtUpdateUserId);
        final EditText eTxtUpdatePass=addView.findViewById(R.id.eTxtUpdatePassId);

        //Get user and pass from DB
        Cursor data=dbHelper.getUserPass("tbl_user");
        // Each row overwrites userId and both fields, so with several rows the last one's values
        // stay. With no rows the fields stay empty and userId keeps its earlier value.
        if(data.moveToFirst()){
            do{
                userId=data.getInt(0);
                eTxtUpdateUser.setText(data.getString(1));
                eTxtUpdatePass.setText(data.getString(2));
            }while (data.moveToNext());
        }
        // The values are already copied into the fields, so the cursor can be closed before the
        // dialog is shown.
        data.close();
        final AlertDialog dialog=alertDialog.create();
        dialog.show();
        // This button belongs to the inflated layout, not the dialog's own button bar. A click
        // therefore does not close the dialog by itself, which is why dismiss is called
        // explicitly.
        View btnUpdateUserPass=addView.findViewById(R.id.btnUpdateUserPassId);
        btnUpdateUserPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username=eTxtUpdateUser.getText().toString().trim();
                String password=eTxtUpdatePass.getText().toString().trim();
                // A blank value after trimming sets an error on that field and returns early, so
                // the dialog stays open for correction. For example, "  " trims to "" and is
                // rejected.
                if(username.isEmpty()){
                    eTxtUpdateUser.setError("Username can't be blank");
                    eTxtUpdateUser.requestFocus();
                    return;
                }
                if(password.isEmpty()){
                    eTxtUpdatePass.setError("Password can't be blank");
                    eTxtUpdatePass.requestFocus();
                    return;
                }
                try{
                    boolean result=dbHelper.updateUserPass(userId, username, password, "tbl_user");
                    if(result){
                        Toast.makeText(SettingsActivity.this,"Username, Password Updated",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(SettingsActivity.this,"Username, Password not Updated",Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    Toast.makeText(SettingsActivity.this,"Something went wrong "+e,Toast.LENGTH_SHORT).show();
                }
                // Reached after success, a false result or a caught exception. The dialog closes
                // in each of these cases.
                dialog.dismiss();
            }
        });
    }

    /**
     * DBHelper.resetDatabase runs only from the "Yes" button. Its boolean result picks the toast
     * text, and "Cancel" just closes the dialog.
     */
    private void resetDatabase() {
        AlertDialog.Builder alertResetDatabase = new AlertDialog.Builder(this);
        alertResetDatabase.setTitle("Are you sure?");
        alertResetDatabase.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean result=dbHelper.resetDatabase();
                if(result){
                    Toast.makeText(SettingsActivity.this,"Database reset success",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(SettingsActivity.this,"Database reset fail",Toast.LENGTH_SHORT).show();
                }
            }
        });
        alertResetDatabase.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Nothing now
            }
        });
        AlertDialog alertDialog=alertResetDatabase.create();
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_layout, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each matching id starts a new activity with an explicit intent, so the settings item
        // stacks another SettingsActivity on top of this one. Every item is still passed on to the
        // superclass.
        if(item.getItemId()==R.id.homeId){
            try{
                Intent intent=new Intent(this, MainActivity.class);
                startActivity(intent);
            }catch (Exception e){
                Toast.makeText(this,"Intent not working"+e,Toast.LENGTH_SHORT).show();
            }
        }
        if(item.getItemId()==R.id.aboutId){
            try{
                Intent intent=new Intent(this, AboutActivity.class);
                startActivity(intent);
            }catch (Exception e){
                Toast.makeText(this,"Intent not working"+e,Toast.LENGTH_SHORT).show();
            }
        }
        if(item.getItemId()==R.id.settingsId){
            try{
                Intent intent=new Intent(this, SettingsActivity.class);
                startActivity(intent);
            }catch (Exception e){
                Toast.makeText(this,"Intent not working"+e,Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
