package com.dortano.persistence.database

import migrations.AutoMigration1
import migrations.AutoMigration2
import migrations.AutoMigration3
import migrations.AutoMigration4
import migrations.AutoMigration5
import migrations.AutoMigration6
import migrations.AutoMigration7
import migrations.AutoMigration8
import migrations.AutoMigration9
import migrations.AutoMigration10
import migrations.AutoMigration11
import migrations.AutoMigration12
import migrations.AutoMigration13
import migrations.AutoMigration14
import migrations.AutoMigration15
import migrations.AutoMigration16
import migrations.AutoMigration17
import migrations.AutoMigration18
import migrations.AutoMigration19
import migrations.AutoMigration20
import migrations.AutoMigration21
import migrations.AutoMigration22
import migrations.AutoMigration23
import migrations.AutoMigration24
import migrations.AutoMigration25
import migrations.AutoMigration26
import migrations.AutoMigration27
import migrations.AutoMigration28
import migrations.AutoMigration29
import migrations.AutoMigration30
import migrations.AutoMigration31
import migrations.AutoMigration32
import migrations.AutoMigration33
import migrations.AutoMigration34
import migrations.AutoMigration35
import migrations.AutoMigration36
import migrations.AutoMigration37
import migrations.AutoMigration38
import migrations.AutoMigration39
import migrations.AutoMigration40
import migrations.AutoMigration41
import migrations.AutoMigration42
import migrations.AutoMigration43
import migrations.AutoMigration44

import auxiliarydb.AuxiliaryDao
import auxiliarydb.AuxiliaryDao_Impl
import primarydb.PrimaryDao
import primarydb.PrimaryDao_Impl
import secondarydb.SecondaryDao
import secondarydb.SecondaryDao_Impl

import com.newrelic.agent.android.instrumentation.Instrumented
import com.dortano.feature.account.db.dao.AccountDao
import com.dortano.feature.account.db.dao.AccountDao_Impl
import com.dortano.feature.audiosubtitles.dao.AudioSubtitlesDao
import com.dortano.feature.audiosubtitles.dao.AudioSubtitlesDao_Impl
import com.dortano.feature.bookmark.db.dao.BookmarkDao
import com.dortano.feature.bookmark.db.dao.BookmarkDao_Impl
import com.dortano.feature.browse.db.dao.BrowseCatalogueDao
import com.dortano.feature.browse.db.dao.BrowseCatalogueDao_Impl
import com.dortano.feature.browse.db.dao.BrowseCollectionDao
import com.dortano.feature.browse.db.dao.BrowseCollectionDao_Impl
import com.dortano.feature.browse.db.dao.BrowseContentDao
import com.dortano.feature.browse.db.dao.BrowseContentDao_Impl
import com.dortano.feature.browse.db.dao.BrowseDao
import com.dortano.feature.browse.db.dao.BrowseDao_Impl
import com.dortano.feature.browse.db.dao.BrowseMetadataDao
import com.dortano.feature.browse.db.dao.BrowseMetadataDao_Impl
import com.dortano.feature.browse.db.dao.BrowseNavigationDao
import com.dortano.feature.browse.db.dao.BrowseNavigationDao_Impl
import com.dortano.feature.profiles.db.dao.ProfilePreferencesDao
import com.dortano.feature.profiles.db.dao.ProfilePreferencesDao_Impl
import com.dortano.feature.profiles.db.dao.ProfilesDao
import com.dortano.feature.profiles.db.dao.ProfilesDao_Impl

import kotlin.Lazy

@Instrumented
class Database_Impl : Database() {
  /**
   * Each DAO is built on the first read of its Lazy and then reused. Kotlin's default lazy is
   * synchronized, so concurrent first reads still share one instance. Passing this ties the DAO to
   * this database instance.
   */
  private val bookmarkDao: Lazy<BookmarkDao> = lazy {
    BookmarkDao_Impl(this)
  }

  private val accountDao: Lazy<AccountDao> = lazy {
    AccountDao_Impl(this)
  }

  /**
   * The autoMigrationSpecs map is never read. Every migration is built with its no-argument
   * constructor. The list holds 44 entries in ascending number, so a new migration appended after
   * AutoMigration44 keeps that order.
   */
  public override fun l(autoMigrationSpecs: Map<Class<out y2.a_2>, y2.a_2>): List<y2.b_2> {
    val result: MutableList<y2.b_2> = mutableListOf()
    result.add(AutoMigration1())
    result.add(AutoMigration2())
    result.add(AutoMigration3())
    result.add(AutoMigration4())
    result.add(AutoMigration5())
    result.add(AutoMigration6())
    result.add(AutoMigration7())
    result.add(AutoMigration8())
    result.add(AutoMigration9())
    result.add(AutoMigration10())
    result.add(AutoMigration11())
    result.add(AutoMigration12())
    result.add(AutoMigration13())
    result.add(AutoMigration14())
    result.add(AutoMigration15())
    result.add(AutoMigration16())
    result.add(AutoMigration17())
    result.add(AutoMigration18())
    result.add(AutoMigration19())
    result.add(AutoMigration20())
    result.add(AutoMigration21())
    result.add(AutoMigration22())
    result.add(AutoMigration23())
    result.add(AutoMigration24())
    result.add(AutoMigration25())
    result.add(AutoMigration26())
    result.add(AutoMigration27())
    result.add(AutoMigration28())
    result.add(AutoMigration29())
    result.add(AutoMigration30())
    result.add(AutoMigration31())
    result.add(AutoMigration32())
    result.add(AutoMigration33())
    result.add(AutoMigration34())
    result.add(AutoMigration35())
    result.add(AutoMigration36())
    result.add(AutoMigration37())
    result.add(AutoMigration38())
    result.add(AutoMigration39())
    result.add(AutoMigration40())
    result.add(AutoMigration41())
    result.add(AutoMigration42())
    result.add(AutoMigration43())
    result.add(AutoMigration44())
    return result
  }

  /**
   * This returns a new, empty set on every call, so no spec class is declared. This matches l,
   * which ignores its specs map.
   */
  public override fun r(): Set<Class<out y2.a_2>> {
    val result: MutableSet<Class<out y2.a_2>> = HashSet()
    return result
  }

  // Maps each DAO to the type converters its implementation requires.
  protected override fun s(): Map<Class<*>, List<Class<*>>> {
    // There is one entry per DAO interface, 14 in all, each valued by the list its _Impl reports.
    // A HashMap keeps no insertion order, and putting the same interface twice would silently
    // replace the earlier list. Only bookmarkDao and accountDao are held as fields here, but this
    // map also covers the other twelve DAOs.
    val result: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    result.put(PrimaryDao::class.java, PrimaryDao_Impl.getRequiredConverters())
    result.put(AudioSubtitlesDao::class.java, AudioSubtitlesDao_Impl.getRequiredConverters())
    result.put(AccountDao::class.java, AccountDao_Impl.getRequiredConverters())
    result.put(BookmarkDao::class.java, BookmarkDao_Impl.getRequiredConverters())
    result.put(BrowseDao::class.java, BrowseDao_Impl.getRequiredConverters())
    result.put(BrowseMetadataDao::class.java, BrowseMetadataDao_Impl.getRequiredConverters())
    result.put(ProfilesDao::class.java, ProfilesDao_Impl.getRequiredConverters())
    result.put(ProfilePreferencesDao::class.java, ProfilePreferencesDao_Impl.getRequiredConverters())
    result.put(BrowseCollectionDao::class.java, BrowseCollectionDao_Impl.getRequiredConverters())
    result.put(BrowseNavigationDao::class.java, BrowseNavigationDao_Impl.getRequiredConverters())
    result.put(SecondaryDao::class.java, SecondaryDao_Impl.getRequiredConverters())
    result.put(BrowseCatalogueDao::class.java, BrowseCatalogueDao_Impl.getRequiredConverters())
    result.put(AuxiliaryDao::class.java, AuxiliaryDao_Impl.getRequiredConverters())
    result.put(BrowseContentDao::class.java, BrowseContentDao_Impl.getRequiredConverters())
    return result
  }
}
