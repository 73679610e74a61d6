package com.zaldelio.extractsgeneral.fragments;

import com.zaldelio.extractsgeneral.model.Law;

import java.util.ArrayList;

public class SearchHelper
{
    /**
     * Spaces around the term are trimmed, so "a b" searches for "a b". The match is case-insensitive
     * on the title or the description. An empty or all-space term returns the given list itself.
     */
    public static ArrayList<Law> filteredLawsArrayWithSearchTerm(String searchTerm, ArrayList<Law> lawsArray)
    {
        // Filter laws by search term
        ArrayList<Law> filteredLawsArray = new ArrayList<>();
        String trimmedTerm = searchTerm.trim();
        if(!trimmedTerm.equals(""))
        {
            for (Law law : lawsArray)
            {
                boolean titleCondition = law.getTitle().toLowerCase().contains(trimmedTerm.toLowerCase());
                boolean descriptionCondition = law.getDescription().toLowerCase().contains(trimmedTerm.toLowerCase());
                if(titleCondition || descriptionCondition)
                {
                    filteredLawsArray.add(law);
                }
            }
            lawsArray = filteredLawsArray;
        }

        return lawsArray;
    }
}
