/*
 * Runs FriendViewModel with a real IMFriendProvider against a test backend of four users, signed
 * in as fay. A first friendship is made on the IM side, and loadAllFriends runs to completion
 * under runBlocking. The main looper is then drained so the posted list can be read. Next the
 * provider is put under a LifecycleRegistry and given a LiveData for change notices. A friend
 * added after ON_CREATE shows up there, while one added after ON_DESTROY leaves the last notice as
 * it was.
 */
package com.dallenia.imlib.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.dallenia.star.chat.ui.ChatTestSupport;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import app.contacts.FriendViewModel;
import backend.Backend;
import backend.ImChat;
import backend.ImServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The friend list of the signed-in user through FriendViewModel / IMFriendProvider: loaded with profiles, kept up to date while its owner lives. */
@RunWith(RobolectricTestRunner.class)
public class IMFriendProviderTest {
    private Backend backend;
    private Backend.User me;

    @Before
    public void setUp() throws Exception {
        // Starts a backend with four users and points the app's server property at it, so clients
        // built after this talk to it.
        backend = Backend.start("fay:secret1:Fay", "finn:secret2:Finn", "flo:secret3:Flo", "fred:secret4:Fred");
        System.setProperty("star.server", backend.url());
        me = ChatTestSupport.user(backend, "fay");
        for (String a : new String[] {"finn", "flo", "fred"}) ChatTestSupport.user(backend, a);
        ChatTestSupport.signIn(me);
    }

    @After
    public void tearDown() {
        // Each test stops its backend, so the next setUp starts a fresh one.
        backend.stop();
    }

    @Test
    public void friendsLoadWithProfilesAndChangesArePostedWhileTheOwnerLives() throws Exception {
        ImChat.addFriends(me.yunXinAccount, backend.findUser("finn").yunXinAccount);
        FriendViewModel viewModel = new FriendViewModel();
        viewModel.friendProvider = new IMFriendProvider();
        viewModel.friendInfoList = new MutableLiveData<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> IMFriendViewModelGetAllFriendsKt.loadAllFriends(viewModel, cont));
        // Idling the main looper runs the LiveData update the load posted; without it the value
        // read next may still be missing.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<NimUserInfo> friends = viewModel.getFriendInfoList().getValue();
        assertEquals(1, friends.size());
        assertEquals("Finn", friends.get(0).getName());

        // the provider follows its owner's lifecycle: changes are posted from ON_CREATE to ON_DESTROY
        MutableLiveData<FriendChangedNotify> changes = new MutableLiveData<>();
        viewModel.friendProvider.setFriendChangedLiveData(changes);
        // A lambda owner is enough because createUnsafe builds the registry without the
        // main-thread check a normal LifecycleRegistry makes.
        LifecycleOwner owner = () -> null;
        LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(owner);
        lifecycle.addObserver(viewModel.friendProvider);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ImChat.addFriends(me.yunXinAccount, backend.findUser("flo").yunXinAccount);
        shadowOf(Looper.getMainLooper()).idle();
        // The notice's added-or-updated list holds both Finn and Flo, not only the friend just
        // added.
        assertEquals(Set.of("Finn", "Flo"), names(changes.getValue()));

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        ImChat.addFriends(me.yunXinAccount, backend.findUser("fred").yunXinAccount);
        shadowOf(Looper.getMainLooper()).idle();
        // The value is still the Finn and Flo notice, so nothing was posted once the owner was
        // destroyed.
        assertEquals(Set.of("Finn", "Flo"), names(changes.getValue()));
    }

    private static Set<String> names(FriendChangedNotify notify) {
        Set<String> out = new TreeSet<>();
        // Display names come from the IM server's name table keyed by account; the TreeSet makes
        // the comparison ignore order and repeats.
        for (Friend f : notify.getAddedOrUpdatedFriends()) out.add(ImServer.names.get(f.getAccount()));
        return out;
    }
}
