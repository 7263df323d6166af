package app.media2

import A7.l_2

import L7.j

import M6.H
import M6.T_2
import M6.c0_2
import M6.f0_2
import M6.y_2

import app.adresult.ResultBase
import app.ads.AdCallback
import app.ads.AdRequestParams
import app.ads.AdState

import X5.U_2

import app.media.n_2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.concurrent.Executors

import q0.k_2

import s0.A_2
import s0.B_2

import z0.m_2

class SdkBridge(@JvmField val kind: Int) : AdProvider, k_2, F0.h_2, I2.d, P1.b_2, Y4.a_2, W1.a_2, e4.d, q0.f, N0.c_2, m_2 {

    /**
     * Kind 17 yields A_2; every other kind gets a SHA-256 wrapper. Java platforms must provide
     * SHA-256, so the unchecked rethrow is not expected.
     */
    override fun a(): Any = when(kind) {
        17 -> A_2()
        else -> try {
            u0.f(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun b(j1: F0.j) { j1.onStart() }
    override fun c(bs: ByteArray?, o: Any?, digest: MessageDigest?) {}
    override fun onAdState(v_: AdState) {}
    /**
     * A context that is not a MainActivity, or a callback that is not an AdShowCallback, throws
     * ClassCastException.
     */
    override fun show(context: Context?, j1: j, callback: AdCallback) {
        showAd(context as MainActivity, j1, callback as AdShowCallback)
    }
    override fun f() = System.currentTimeMillis()
    /**
     * Every call creates a new single-thread executor.
     */
    override fun get() = N1.q_2(Executors.newSingleThreadExecutor(), 0)
    override fun i(bitmap: Bitmap?, a_: t0.a_2?) {}
    override fun j(j1: F0.j) {}
    /**
     * Only an IOException gives false; a failed cast propagates.
     */
    override fun j0(o: Any?, file: File, h_: q0.h_2?): Boolean {
        return try {
            M0.c_2.d(((((o as B_2).get()) as GifDrawable).a.b as D0.g).a.d.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) { false }
    }
    override fun k(activity: Activity?, list: ArrayList<*>, list1: ArrayList<*>, z: Boolean, e: e4.e?) {
        e?.d(list1 as ArrayList<String>, z)
    }
    override fun k0(h_: q0.h_2?) = 1
    override fun l(i: Int): I2.e {
        val init = I2.H()
        val init2 = I2.H()
        return try {
            val l = H7.b_2.l(0)
            init.a.d(l)
            val b = init.b()
            // Pairs b with its neighbour: 4 with 5, 7 with 6. The even member is always returned,
            // with the odd one linked through .b.
            val l2 = H7.b_2.l(if (b % 2 == 0) b + 1 else b - 1)
            init2.a.d(l2)
            if (b % 2 == 0) {
                init.b = init2
                init
            } else {
                init2.b = init
                init2
            }
        } catch (e: IOException) {
            // Both halves are released before the IOException is rethrown.
            l_2.h(init)
            l_2.h(init2)
            throw e
        }
    }
    override fun m() {}
    override fun n(activity: Activity?, list: ArrayList<*>?, list1: ArrayList<*>?, z: Boolean, e: e4.e?) {
        com.mbridge.msdk.activity.a_2.b(list1, z, e)
    }
    override fun load(context: Context?, k_: AdRequestParams, callback: AdCallback?) {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        @Volatile
        var instance: SdkBridge? = null
        @JvmField
        var cachedInstance: SdkBridge? = null
        @JvmField
        var sharedHelper: AdProvider? = null

        @JvmStatic
        fun addEntry(n_: n_2, b: Int, c: Int, d: Int, f: Int, e: Int, a: Long) {
            val obj2 = n_.d.d() as a0.m_2
            obj2.a = a
            obj2.f = f
            obj2.c = c
            obj2.d = d
            obj2.b = b
            obj2.e = e
            n_.g.add(obj2)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(s: String): U.a_2 {
            // A non-HTTP URL fails this cast. connect() sends the request, and its IOException
            // reaches the caller.
            val connection = URL(s).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return U.a_2(connection)
        }

        @JvmStatic
        fun showAd(activity: MainActivity, j1: j, f1: AdShowCallback) {
            // sharedHelper is read once, so a concurrent reset cannot null it between check and
            // call. When it is unset, the callback gets ResultBase(0) at once.
            val helper = sharedHelper
            if (helper != null) { helper.show(activity, j1, f1) }
            else f1.onResult(ResultBase(0))
        }

        @JvmStatic
        fun projectErasedUpperBound(u: U_2, typeAttr: l6.a_2, typeParameterUpperBoundEraser: j, erasedUpperBound: y_2): T_2 {
            var a2 = typeAttr
            // When d is false, an INFLEXIBLE copy is used for the rest of the method.
            if (!typeAttr.d) a2 = l6.a_2.a(typeAttr, l6.b_2.INFLEXIBLE, false, null, null, 61)
            // Ordinals 0 and 1 share one branch, and any ordinal above 2 throws.
            return when (a2.c.ordinal) {
                0, 1 -> {
                    if (u.p().b) {
                        // OUT_VARIANCE is used only when the bound declares type parameters.
                        if (erasedUpperBound.f0().getParameters().isNotEmpty())
                            H(erasedUpperBound, f0_2.OUT_VARIANCE)
                        else c0_2.k(u, a2)
                    } else H(C6.e.e(u).m(), f0_2.INVARIANT)
                }
                2 -> H(erasedUpperBound, f0_2.INVARIANT)
                else -> throw W.a_2(0)
            }
        }
    }
}
