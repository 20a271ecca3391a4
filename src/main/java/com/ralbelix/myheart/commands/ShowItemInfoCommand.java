/*
 * Opens ItemInfoActivity with an explicit intent that carries the item id. undo does nothing.
 */
package com.ralbelix.myheart.commands;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.ItemInfoActivity;

public class ShowItemInfoCommand implements Command {
    private long item;
    private FragmentActivity activity;

    public ShowItemInfoCommand(long item, FragmentActivity activity) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(activity, ItemInfoActivity.class);
        // The receiving activity has to read a long extra under this exact key, or it will not
        // find the id.
        intent.putExtra("ITEM_ID", item);
        activity.startActivity(intent);
    }

    @Override
    public void undo() {

    }
}
