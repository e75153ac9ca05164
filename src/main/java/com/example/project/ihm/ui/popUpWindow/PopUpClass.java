/*
 * Shows a full-screen, focusable popup holding a title and an image, with an OK button that closes
 * it. Callers set the text and image through the setters before calling showPopupWindow, which
 * reads both fields at that moment; a field left unset gives an empty title or no image. Each call
 * inflates and shows a new window.
 */
package com.example.project.ihm.ui.popUpWindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.project.R;

public class PopUpClass {

    private String text;
    Drawable imageType;

    /**
     * The view supplies both the Context used for inflation and the anchor whose window the popup
     * is shown over.
     */
    public void showPopupWindow(final View view) {
        Context context = view.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root because the PopupWindow supplies its own container.
        View popupView = inflater.inflate(R.layout.pop_up_window, null);

        // Créer la fenêtre de dialogue
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        // Affichage sur la vue parente à une position centrée
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        // The views belong to popupView, so they can be filled after the window is already
        // showing.
        TextView textPopup = popupView.findViewById(R.id.titleText);
        textPopup.setText(text);

        ImageView imagePopup = popupView.findViewById(R.id.imageType);
        imagePopup.setImageDrawable(imageType);

        // Fermer la fenêtre si on clique sur le bouton OK
        Button leaveMessage = popupView.findViewById(R.id.messageButton);
        leaveMessage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Uses the final local popupWindow captured by this listener, so each button
                // closes only its own popup.
                popupWindow.dismiss();
            }
        });
    }

    //GETTERS et SETTERS
    public String getText(){
        return this.text;
    }
    public void setText(String text){
        this.text = text;
    }
    public void setImageType(Drawable image){
        this.imageType = image;
    }
}
