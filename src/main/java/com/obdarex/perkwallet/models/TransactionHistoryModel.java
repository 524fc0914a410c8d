package com.obdarex.perkwallet.models;

/**
 * One entry of the user's transaction history (kept in Utils; no screen fills it yet).
 */
public class TransactionHistoryModel {
}
