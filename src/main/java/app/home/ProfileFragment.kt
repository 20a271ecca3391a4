/*
 * Builds the profile view from the last signed-in Google account. The photo loads into the icon
 * when the account has one; otherwise two initials come from the first non-null name field. Email
 * and full name fill the text views. The sign-out button signs out of the Google client and
 * dismisses; a missing account dismisses too.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import home.databinding.FragmentProfileBinding
import ui.BaseFragment

class ProfileFragment: BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = FragmentProfileBinding.inflate(inflater, container, false)

        val profileIcon = binding.profileIcon
        val profileEmail = binding.profileEmail
        val profileInitials = binding.profileInitials
        val profileFullname = binding.profileFullname
        binding.signOut.apply {
            this.setOnClickListener {
                // signOut() returns a Task that is not awaited, so dismiss() runs at once.
                GoogleSignIn.getClient(requireContext(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut(); dismiss()
            }
        }
        // A missing last-signed-in account dismisses the dialog, as the sign-out button does after signing out.
        val account:GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(requireContext())
        if(account == null){
            dismiss()
        }else{
            val email = account.email
            val givenName = account.givenName
            val familyName = account.familyName
            val fullName = account.displayName
            val photoUrl = account.photoUrl

            if(photoUrl != null){
                profileIcon.load(photoUrl)
            }else{
                // Example: with displayName null and familyName "Lee", the initials are "Le"; if
                // every field is null, the initials text is set to null.
                val name = fullName ?: familyName ?: givenName ?: email
                val iconText = name?.take(2)
                profileInitials.text = iconText
            }

            if(photoUrl != null){
                profileIcon.load(photoUrl)
            }
            profileEmail.text = email
            // Without a display name, the full name is the given and family names joined by one
            // space.
            profileFullname.text = fullName ?: "$givenName $familyName"
        }
        return binding.root
    }
}
