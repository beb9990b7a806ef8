/*
 * Shows the consent screen and wires its four buttons: two open agreement pages, one refuses, and
 * one records agreement through AgreeOrExitClickListener with action 0. onCreateView must run
 * before onViewCreated, because the listeners are attached through the binding it sets.
 */
package app.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hcd.zwwj.databinding.AlertFragmentBinding

class AlertFragment : Fragment() {

    lateinit var binding: AlertFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.useBtn.setOnClickListener(UserAgreementClickListener(this))
        binding.privacyBtn.setOnClickListener(PrivacyPolicyClickListener(this))
        binding.refuseBtn.setOnClickListener(RefuseClickListener())
        binding.agreeBtn.setOnClickListener(AgreeOrExitClickListener(0, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        val viewBinding = AlertFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }
}
