package unnamed

/** EventBus event: the charging animation setup finished (ChargeFragment listens). */
class ChargeFinishEvent
