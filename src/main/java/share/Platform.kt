package share

/**
 * Where a superlink or share goes: straight to Instagram or WhatsApp, copied to the clipboard, or
 * to any other app through the system chooser. Also named SharePlatform by its callers.
 */
enum class Platform {
  INSTAGRAM,
  WHATSAPP,
  COPY,
  OTHERS
}
