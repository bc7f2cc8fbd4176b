/*
 * Holds a shared list of A/B test entries and finds single tests in it by fixed key strings. One
 * instance is created lazily through Companion.getInstance. Callers store the list with setAbTests
 * and then query it with the find methods. Each find method scans the list in order and returns
 * the first entry whose key equals its key, or null when the list is null or nothing matches.
 * findGuideTest also copies the matching entry's value into testGroup, so getTestGroup keeps its
 * default "0" until findGuideTest has found a guide test.
 */
package app.abtest;

import com.common.data.game.data.AbTestData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class AbTestManager {
   /**
    * Volatile, so a thread that reads a non-null reference outside the lock in
    * Companion.getInstance sees a fully built object.
    */
   public static volatile AbTestManager instance;
   public static String currentTestId = "-1";
   /**
    * The find methods compare these strings against AbTestData keys; they are mutable statics, so
    * reassigning one changes what every later lookup matches.
    */
   public static String flowerGuideKey = "flower_guide";
   public static String billingPageKeyValue = "billing_page";
   public static String micPopupHandKey = "mic_popup_hand";
   public static String micPopupTimeKey = "mic_popup_time";
   public static String guideTestKey = "guide_test";
   public static final AbTestManager.Companion Companion = new AbTestManager.Companion((DefaultConstructorMarker)null);
   /**
    * setAbTests can replace this with null, which is why each find method checks for null before
    * scanning.
    */
   public ArrayList<AbTestData> abTests = new ArrayList<>();
   /**
    * Stays "0" until findGuideTest finds an entry keyed guideTestKey.
    */
   public String testGroup = "0";

   public AbTestManager() {
   }

   public final ArrayList<AbTestData> getAbTests() {
      return this.abTests;
   }

   public final void setAbTests(ArrayList<AbTestData> abTests) {
      this.abTests = abTests;
   }

   /**
    * Returns the first match, so if two entries share the key "flower_guide" the earlier one wins
    * and the later one is never seen.
    */
   public final AbTestData findFlowerGuideTest() {
      if (this.abTests != null) {
         Iterable<AbTestData> tests = this.getAbTests();
         Intrinsics.checkNotNull(tests);
         Iterator<AbTestData> iterator = tests.iterator();

         while(iterator.hasNext()) {
            AbTestData test = iterator.next();
            // Intrinsics.areEqual accepts null, so an entry with a null key does not match instead
            // of throwing.
            if (Intrinsics.areEqual(flowerGuideKey, test.getKey())) {
               return test;
            }
         }
      }

      return null;
   }

   public final AbTestData findBillingPageTest() {
      if (this.abTests != null) {
         Iterable<AbTestData> tests = this.getAbTests();
         Intrinsics.checkNotNull(tests);
         Iterator<AbTestData> iterator = tests.iterator();

         while(iterator.hasNext()) {
            AbTestData test = iterator.next();
            if (Intrinsics.areEqual(billingPageKeyValue, test.getKey())) {
               return test;
            }
         }
      }

      return null;
   }

   public final AbTestData findMicPopupHandTest() {
      if (this.abTests != null) {
         Iterable<AbTestData> tests = this.getAbTests();
         Intrinsics.checkNotNull(tests);
         Iterator<AbTestData> iterator = tests.iterator();

         while(iterator.hasNext()) {
            AbTestData test = iterator.next();
            if (Intrinsics.areEqual(micPopupHandKey, test.getKey())) {
               return test;
            }
         }
      }

      return null;
   }

   /**
    * Has a side effect the other finders lack: a match overwrites testGroup. A matching entry
    * whose value is null makes setTestGroup throw before the entry is returned.
    */
   public final AbTestData findGuideTest() {
      if (this.abTests != null) {
         Iterable<AbTestData> tests = this.getAbTests();
         Intrinsics.checkNotNull(tests);
         Iterator<AbTestData> iterator = tests.iterator();

         while(iterator.hasNext()) {
            AbTestData test = iterator.next();
            if (Intrinsics.areEqual(guideTestKey, test.getKey())) {
               // The guide test's value selects the test group.
               this.setTestGroup(test.getValue());
               return test;
            }
         }
      }

      return null;
   }

   public final String getTestGroup() {
      return this.testGroup;
   }

   public final void setTestGroup(String testGroup) {
      // Rejects null, so testGroup is never null.
      Intrinsics.checkNotNullParameter(testGroup, "<set-?>");
      this.testGroup = testGroup;
   }

   public static AbTestManager getInstance() {
      return Companion.getInstance();
   }

   public static final class Companion {
      public Companion() {
      }

      public final String getCurrentTestId() {
         return AbTestManager.currentTestId;
      }

      public final String getBillingPageKey() {
         return AbTestManager.billingPageKeyValue;
      }

      // Lazily creates the shared instance with double-checked locking.
      public final AbTestManager getInstance() {
         AbTestManager instance = AbTestManager.instance;
         if (instance == null) {
            synchronized (this) {
               // Read again inside the lock: a thread that waited here must not create a second
               // instance when another thread has already stored one.
               instance = AbTestManager.instance;
               if (instance == null) {
                  instance = new AbTestManager();
                  AbTestManager.instance = instance;
               }
            }
         }

         return instance;
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
