/*
 * Shows one web page in a fragment, under a back button and a title. onCreate uses the "interest"
 * extra as the title text. It passes that extra and the "link" extra to PwaFragment, which is
 * added into pwa_container under the tag "cricketPWA".
 */
package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.databinding.PwaCricketBinding
import com.calvetec.newsfeedsdk.dialogs.PwaFragment
import com.calvetec.newsfeedsdk.model.feeds.Card

class PWACricketActivity : AppCompatActivity() {

    lateinit var binding : PwaCricketBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PwaCricketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener {
            finish()
        }
        Card.setFontFamily(binding.titleText, R.font.title_font)
        binding.titleText.text = intent.getStringExtra("interest")
        // Both extras must be present, because the !! on either one throws.
        supportFragmentManager
                .beginTransaction()
                .add(R.id.pwa_container, PwaFragment.newInstance(intent.getStringExtra("link")!!,
                    intent.getStringExtra("interest")!!
                ),
                    "cricketPWA"
                ).disallowAddToBackStack().commit()
    }
}
