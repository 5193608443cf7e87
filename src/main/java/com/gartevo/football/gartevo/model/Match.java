/*
 * Plain holder for one tip, filled field by field by LoginResultCode.parseMatches and read by the
 * screens. Every field is null until its setter runs.
 */
package com.gartevo.football.gartevo.model;

import java.io.Serializable;

/**
 * One tip: a match with its date, hour, sport, tips, odds and description. The sport is kept once:
 * getType and getSport both read it.
 */
public class Match implements Serializable
{
    /**
     * A fixed id keeps serialized matches readable after compatible changes to the class; without
     * it, Java derives the id from the class's shape.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String date;
    private String hour;
    /**
     * Holds the sport, e.g. "Football" or "Tennis" in the tests.
     */
    private String type;
    private String tips;
    private String odds;
    private String description;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public String getHour()
    {
        return hour;
    }

    public void setHour(String hour)
    {
        this.hour = hour;
    }

    public String getType()
    {
        return type;
    }

    public String getSport()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getTips()
    {
        return tips;
    }

    public void setTips(String tips)
    {
        this.tips = tips;
    }

    public String getOdds()
    {
        return odds;
    }

    public void setOdds(String odds)
    {
        this.odds = odds;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
