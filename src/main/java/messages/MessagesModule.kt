package messages

/**
 * What the messages component takes from the activity graph (ActivityComponent extends it);
 * DaggerMessagesComponent needs it at build() and draws nothing from it yet.
 */
interface MessagesModule
