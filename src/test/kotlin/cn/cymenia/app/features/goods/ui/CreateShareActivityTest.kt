/*
 * Covers the share-poster screen that a goods detail leads to. The first test logs in user 1002
 * with a relation id and taps share on the detail. It then builds the poster from the intent the
 * detail started and checks the poster's text. It also checks that the single picture opens the
 * gallery, while its check mark only selects the picture. The second test shows that without a
 * relation id, the share helper launches the interception screen instead of the poster.
 */
package cn.cymenia.app.features.goods.ui

import android.app.Activity
import android.view.View
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.gallery.ImageGalleryActivity
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.settle
import cn.rensatix.app.withText
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreateShareActivityTest {
    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own host and
     * its own queue of started activities.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aGoodsSharedFromItsDetailShowsItsPosterWhosePictureOpensInTheGallery() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1002")
        // A non-empty relation id lets sharing go straight to the poster. The second test clears
        // it to take the other branch.
        UserPreferences.getInstance().relationId = "2711002"
        CpsGoodsDetailActivity.start(host, GeneralJumpIntent(firstString = "TB", firstLong = 5001L))
        val detail = Robolectric.buildActivity(CpsGoodsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { detail.findViewById<View>(R.id.cpsGoodsShareMoney) != null }
        detail.findViewById<View>(R.id.cpsGoodsShareMoney).performClick()
        val poster = Robolectric.buildActivity(CreateShareActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val content = poster.findViewById<View>(R.id.shareGoodsContentRv)
        // Waits until both the after-coupon price row and the single picture exist, before
        // asserting on either.
        settle { content.withText("券后价 ¥259.00") != null && poster.findViewById<View>(R.id.shareSelectedImageSingle) != null }
        assertNotNull(content.withText("加厚羽绒服女冬季短款"))

        poster.findViewById<View>(R.id.shareSelectedImageSingle).performClick()
        val gallery = shadowOf(poster).nextStartedActivity
        assertEquals(ImageGalleryActivity::class.java.name, gallery.component!!.className)
        // Only the file name after the last slash is compared, so the assertion ignores whatever
        // base URL comes before it.
        assertEquals("g5001.png", gallery.getStringArrayExtra(ImageGalleryActivity.EXTRA_IMG_URL)!!.single().substringAfterLast('/'))
        poster.findViewById<View>(R.id.shareSelectedImageSingleChecked).performClick()
        // The gallery intent was already consumed above, so null here proves that the check mark
        // launched nothing.
        assertNull(shadowOf(poster).nextStartedActivity)
        assertEquals("g5001.png", poster.selectedImagePath!!.substringAfterLast('/'))
    }

    @Test
    fun aUserWithoutARelationIdIsSentToTaobaoAuthorisation() {
        UserPreferences.getInstance().token = StubServer.ensureStarted().sessions.open("1001")
        // An empty relation id takes the redirect branch.
        UserPreferences.getInstance().relationId = ""
        CreateShareActivity.start(host, GeneralJumpIntent(firstInteger = 1, firstString = "TB", firstLong = 5001L))
        // The redirect happens inside start() itself, so no poster activity needs to be built.
        assertEquals(CpsGoodsInterceptActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
