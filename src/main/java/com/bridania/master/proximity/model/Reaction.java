/*
 * Each reaction is one row of the Reaction table keyed by ReactionId and tied to its rule by
 * RuleId; findByRuleId reads a rule's rows through ProximityStore.query, and toContentValues
 * writes the same column names back for ProximityStore.save. The Table class supplies the columns
 * read from the fetched JSON, the create SQL and fromCursor.
 */
package com.bridania.master.proximity.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.TextColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * What a completed rule shows: an HTML message with a link, at most once per interval, within its
 * time windows and its group's display limit.
 */
public class Reaction extends ProximityStore.Row {

    static final ModelTable table = new Table();

    public long id;
    /**
     * The rule this reaction belongs to; findByRuleId selects on it.
     */
    public long ruleId;
    /**
     * Stored by constant name and restored with ReactionType.valueOf.
     */
    public ReactionType type = ReactionType.message;
    public String name;
    public String message;
    public String url;
    public long intervalMillis;
    /**
     * Saved by toContentValues and also sent as Time in the uploaded log.
     */
    public long lastFiredMillis;
    public long groupId;

    public static ModelTable getAll() {
        return table;
    }

    /**
     * Returns a new list, empty when the rule has no reactions, in the order the query yields
     * rows.
     */
    public static List<Reaction> findByRuleId(long ruleId) {
        List<Reaction> reactions = new ArrayList<Reaction>();
        for (Model row : ProximityStore.query(table, "RuleId=?", String.valueOf(ruleId))) {
            reactions.add((Reaction) row);
        }
        return reactions;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    ModelTable getTable() {
        return table;
    }

    @Override
    ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("ReactionId", id);
        values.put("RuleId", ruleId);
        // type.name() must give text that fromCursor's ReactionType.valueOf accepts, so renaming a
        // constant leaves older rows unreadable.
        values.put("Type", type.name());
        values.put("Name", name);
        values.put("Message", message);
        values.put("Url", url);
        values.put("IntervalMillis", intervalMillis);
        values.put("LastFiredMillis", lastFiredMillis);
        values.put("GroupId", groupId);
        return values;
    }

    static class Table extends ProximityTable {

        Table() {
            addColumn("ReactionId", new LongColumn("ReactionId"));
            addColumn("RuleId", new LongColumn("RuleId"));
            addColumn("Type", new TextColumn("Type"));
            addColumn("Name", new TextColumn("Name"));
            addColumn("Message", new TextColumn("Message"));
            addColumn("Url", new TextColumn("Url"));
            addColumn("IntervalMillis", new LongColumn("IntervalMillis"));
            addColumn("LastFiredMillis", new LongColumn("LastFiredMillis"));
            addColumn("GroupId", new LongColumn("GroupId"));
        }

        @Override
        public String getIdColumnName() {
            return "ReactionId";
        }

        @Override
        public String getTableName() {
            return "Reaction";
        }

        @Override
        public String getCreateTableSql() {
            // ReactionId is the primary key, so a replace insert with a known id overwrites it;
            // RuleId is a plain column, so a rule may have any number of reactions.
            return "CREATE TABLE IF NOT EXISTS Reaction(ReactionId INTEGER PRIMARY KEY, RuleId INTEGER, Type TEXT,"
                    + " Name TEXT, Message TEXT, Url TEXT, IntervalMillis INTEGER, LastFiredMillis INTEGER, GroupId INTEGER)";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            Reaction reaction = new Reaction();
            reaction.id = getLong(cursor, "ReactionId");
            reaction.ruleId = getLong(cursor, "RuleId");
            // Type must hold a ReactionType constant name; valueOf throws for any other text or a
            // null column.
            reaction.type = ReactionType.valueOf(getString(cursor, "Type"));
            reaction.name = getString(cursor, "Name");
            // A missing message reads as the text "null", which the reaction code skips.
            reaction.message = String.valueOf(getString(cursor, "Message"));
            // Url is kept as read, so a NULL column gives null, unlike Message.
            reaction.url = getString(cursor, "Url");
            reaction.intervalMillis = getLong(cursor, "IntervalMillis");
            reaction.lastFiredMillis = getLong(cursor, "LastFiredMillis");
            reaction.groupId = getLong(cursor, "GroupId");
            return reaction;
        }
    }
}
