package toast

/** The hub's toast helper, handed to it through HubConfig. */
class ToastHelper
