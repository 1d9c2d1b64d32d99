/*
 * Builds the app's Room database for dependency injection. get takes the context and nine
 * migration objects from their providers and hands them to the static provideDatabase, which
 * null-checks each one, registers all nine on a builder for the database named unveil-db, and
 * builds it. Each get call runs the builder again and returns a new database object. Adding a
 * migration means a new field, constructor parameter, provider call in get, parameter, null check
 * and entry in addMigrations.
 */
package di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.data.local.migrations.Migration1To2;
import com.quadatro.app.data.local.migrations.Migration2To3;
import com.quadatro.app.data.local.migrations.Migration3To4;
import com.quadatro.app.data.local.migrations.Migration4To5;
import com.quadatro.app.data.local.migrations.Migration5To6;
import com.quadatro.app.data.local.migrations.Migration6To7;
import com.quadatro.app.data.local.migrations.Migration7To8;
import com.quadatro.app.data.local.migrations.Migration8To9;
import com.quadatro.app.data.local.migrations.Migration9To10;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseFactory implements Provider {
  public final Provider<Context> contextProvider;

  /**
   * Each migration provider is read only inside get; the factory keeps no migration instance
   * itself.
   */
  public final Provider<Migration1To2> migration1To2Provider;

  public final Provider<Migration2To3> migration2To3Provider;

  public final Provider<Migration3To4> migration3To4Provider;

  public final Provider<Migration4To5> migration4To5Provider;

  public final Provider<Migration5To6> migration5To6Provider;

  public final Provider<Migration6To7> migration6To7Provider;

  public final Provider<Migration7To8> migration7To8Provider;

  public final Provider<Migration8To9> migration8To9Provider;

  public final Provider<Migration9To10> migration9To10Provider;

  public DatabaseFactory(Provider<Context> contextProvider,
      Provider<Migration1To2> migration1To2Provider, Provider<Migration2To3> migration2To3Provider,
      Provider<Migration3To4> migration3To4Provider, Provider<Migration4To5> migration4To5Provider,
      Provider<Migration5To6> migration5To6Provider, Provider<Migration6To7> migration6To7Provider,
      Provider<Migration7To8> migration7To8Provider, Provider<Migration8To9> migration8To9Provider,
      Provider<Migration9To10> migration9To10Provider) {
    this.contextProvider = contextProvider;
    this.migration1To2Provider = migration1To2Provider;
    this.migration2To3Provider = migration2To3Provider;
    this.migration3To4Provider = migration3To4Provider;
    this.migration4To5Provider = migration4To5Provider;
    this.migration5To6Provider = migration5To6Provider;
    this.migration6To7Provider = migration6To7Provider;
    this.migration7To8Provider = migration7To8Provider;
    this.migration8To9Provider = migration8To9Provider;
    this.migration9To10Provider = migration9To10Provider;
  }

  @Override
  public Object get() {
    // The ten arguments follow the static method's parameter order; every type is distinct, so a
    // reordering fails to compile rather than miswiring a migration.
    return provideDatabase(contextProvider.get(), migration1To2Provider.get(), migration2To3Provider.get(), migration3To4Provider.get(), migration4To5Provider.get(), migration5To6Provider.get(), migration6To7Provider.get(), migration7To8Provider.get(), migration8To9Provider.get(), migration9To10Provider.get());
  }

  public static UnveilDatabase provideDatabase(Context context, Migration1To2 migration1to2,
      Migration2To3 migration2to3, Migration3To4 migration3to4, Migration4To5 migration4to5,
      Migration5To6 migration5to6, Migration6To7 migration6to7, Migration7To8 migration7to8,
      Migration8To9 migration8to9, Migration9To10 migration9To10) {
    // Null arguments are rejected here, naming the parameter, before the builder is created.
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(migration1to2, "migration1to2");
    Intrinsics.checkNotNullParameter(migration2to3, "migration2to3");
    Intrinsics.checkNotNullParameter(migration3to4, "migration3to4");
    Intrinsics.checkNotNullParameter(migration4to5, "migration4to5");
    Intrinsics.checkNotNullParameter(migration5to6, "migration5to6");
    Intrinsics.checkNotNullParameter(migration6to7, "migration6to7");
    Intrinsics.checkNotNullParameter(migration7to8, "migration7to8");
    Intrinsics.checkNotNullParameter(migration8to9, "migration8to9");
    Intrinsics.checkNotNullParameter(migration9To10, "migration9To10");
    // The name is the database file name; changing it would open a different, empty file instead
    // of the existing data.
    RoomDatabase.Builder<UnveilDatabase> builder = Room.databaseBuilder(context, UnveilDatabase.class, "unveil-db");
    // Room matches these by the start and end versions each migration declares and runs the needed
    // ones in sequence to upgrade an older file; their order in this call does not set that
    // sequence.
    builder.addMigrations(migration1to2, migration2to3, migration3to4, migration4to5, migration5to6, migration6to7, migration7to8,
        migration8to9, migration9To10);
    // build does not open the file; Room opens it and runs any needed migrations on first access,
    // so migration failures surface there rather than here.
    return builder.build();
  }
}
