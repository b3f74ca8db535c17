package pl.obsalix.obretor.views.paper;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.v_2;
import com.google.android.exoplayer2.w_2;

import h6.c_2;

import java.util.List;

import r6.o_2;

import v6.q_2;

/**
 * Listener for a single player. Only N reacts, and every other callback is left empty.
 */
public final class PlayerListener implements w_2.c_2{
    /**
     * The player this listener was created for, so N acts on that player only.
     */
    final j_2 player;

    public PlayerListener(j_2 player) {
        this.player = player;
    }

    @Override
    public void N(int state) {
        // Restart from the beginning once playback has ended
        if (state == 4)
            player.v(0);
    }

    @Override
    public void q(boolean value) {

    }

    @Override
    public void b(q_2 arg0) {

    }

    @Override
    public void e0(int arg0) {

    }

    @Override
    public void U(boolean arg0) {

    }

    @Override
    public void v() {

    }

    @Override
    public void c0(boolean arg0, int arg1) {

    }

    @Override
    public void H(e0_2 arg0) {

    }


    @Override
    public void B(int arg0) {

    }

    @Override
    public void y(c_2 arg0)
    {

    }

    @Override
    public void k(Metadata arg0) {

    }

    @Override
    public void L(float arg0) {

    }

    @Override
    public void n0(PlaybackException arg0) {

    }

    @Override
    public void s(List arg0) {

    }

    @Override
    public void R(i_2 arg0) {

    }

    @Override
    public void h0(com.google.android.exoplayer2.q_2 arg0, int arg1) {

    }

    @Override
    public void p() {

    }

    @Override
    public void T(r_2 arg0) {

    }

    @Override
    public void I(boolean arg0) {

    }

    @Override
    public void o0(boolean arg0) {

    }

    @Override
    public void d0(int arg0) {

    }

    @Override
    public void g0(o_2 arg0) {

    }

    @Override
    public void f(PlaybackException arg0) {

    }

    @Override
    public void l0(v_2 arg0) {

    }

    @Override
    public void A(w_2.d_2 arg0, w_2.d_2 arg1, int arg2) {

    }

    @Override
    public void e() {

    }

    @Override
    public void i0(boolean arg0, int arg1) {

    }

    @Override
    public void J(w_2.a_2 arg0) {

    }

    @Override
    public void X(w_2.b_2 arg0) {

    }

    @Override
    public void m() {

    }

    @Override
    public void k0(int arg0, int arg1) {

    }

    @Override
    public void b0(int arg0, boolean arg1) {

    }
}
